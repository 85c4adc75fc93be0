/*
 * Checks BoardWebView under the Korean locale qualifier. The WebView must be handed a page whose
 * query carries the package name and lang=ko. Back must step back through the WebView history and
 * close the activity only once no earlier page is left. Options menu item 1, titled Home, must
 * finish the activity.
 */
package com.zaldenia.brickitbreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.Menu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowWebView;

/** Under Robolectric the WebView only records the URLs it is given; nothing is fetched. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko")
public class BoardWebViewTest {
	/**
	 * MenuActivity's static fields outlive each test's activity, so they are cleared to keep one
	 * test's ad view from reaching the next.
	 */
	@After
	public void resetStatics() {
		MenuActivity.adview = null;
		MenuActivity.re = null;
	}

	/**
	 * A full press and release of Back, as a device sends it.
	 */
	private static void pressBack(BoardWebView board) {
		board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void boardLoadsItsPageAndBackWalksTheHistory() {
		BoardWebView board = Robolectric.buildActivity(BoardWebView.class).setup().get();
		String page = shadowOf(board.wv).getLastLoadedUrl();
		assertTrue(page, page.endsWith("/voaweb.html?pkgname=com.zaldenia.brickitbreaker&lang=ko"));

		ShadowWebView web = shadowOf(board.wv);
		// Two pushed entries give the history an earlier page. The first Back returns to the
		// loaded page and the activity stays; the second Back has nothing to return to and
		// finishes it.
		web.pushEntryToHistory(page);
		web.pushEntryToHistory("about:blank");
		pressBack(board);
		assertEquals(page, board.wv.getUrl());
		assertFalse(board.isFinishing());
		pressBack(board);
		assertTrue(board.isFinishing());
	}

	@Test
	public void homeMenuItemClosesTheBoard() {
		BoardWebView board = Robolectric.buildActivity(BoardWebView.class).setup().get();
		Menu menu = new RoboMenu(board);
		board.onCreateOptionsMenu(menu);
		assertEquals("Home", menu.findItem(1).getTitle().toString());
		shadowOf(board).clickMenuItem(1);
		assertTrue(board.isFinishing());
	}
}
