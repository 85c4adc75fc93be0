/*
 * Exercises MenuActivity, built fresh before each test. On start it queues the Intro splash, each
 * button starts its own screen, new_game opens a store page through an ACTION_VIEW intent, and
 * exit finishes the menu. Back raises a confirmation dialog: its negative button keeps the menu
 * and its positive button finishes it. About is built from the intent the menu sends, to check its
 * texts, its orientation and the banner fields it stores in MenuActivity.
 */
package com.zaldenia.brickitbreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClassicMenuTest {
	private MenuActivity menu;

	@Before
	public void openMenu() {
		menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	@After
	public void resetStatics() {
		MenuActivity.adview = null;
		MenuActivity.re = null;
	}

	/**
	 * Clicks the view and takes the next started intent off Robolectric's queue, so each following
	 * click sees only its own intent.
	 */
	private Intent click(int id) {
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	private static void assertOpens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void menuOpensTheSplashAndEachButtonItsScreen() {
		// The splash is first in the queue and must be taken before any click.
		assertOpens(Intro.class, shadowOf(menu).getNextStartedActivity());
		Intent start = click(R.id.start);
		assertOpens(BrickBreakerActivity.class, start);
		// The default here is true, so a false result shows that USINGLEVEL was set to false.
		assertFalse(start.getBooleanExtra("USINGLEVEL", true));
		assertOpens(LevelSelectPage.class, click(R.id.stage));
		assertOpens(Option.class, click(R.id.option));
		assertOpens(About.class, click(R.id.about));
		assertOpens(BoardWebView.class, click(R.id.board));
		Intent store = click(R.id.new_game);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.zaldenia.cartoonbrickbreaker", store.getDataString());
		assertFalse(menu.isFinishing());
		menu.findViewById(R.id.exit).performClick();
		assertTrue(menu.isFinishing());
	}

	/**
	 * Press and release of Back; the dialog it raises is the latest one Robolectric recorded.
	 */
	private AlertDialog pressBack() {
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void backAsksBeforeClosing() {
		AlertDialog ask = pressBack();
		assertTrue(ask.isShowing());
		assertFalse(menu.isFinishing());
		assertEquals(menu.getString(R.string.finish_ask), shadowOf(ask).getMessage());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets the dismissal and any posted finish run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertFalse(menu.isFinishing());

		pressBack().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void aboutShowsNameAndVersionWithTheBanner() {
		// Cleared first, so the assertNotNull below proves that About created a new request.
		MenuActivity.re = null;
		About about = Robolectric.buildActivity(About.class, click(R.id.about)).setup().get();
		// Children 1 and 2 of the layout's root view are the name text and the version text.
		ViewGroup page = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("BrickItBreaker", ((TextView) page.getChildAt(1)).getText().toString());
		assertEquals("Version 1.0", ((TextView) page.getChildAt(2)).getText().toString());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, about.getRequestedOrientation());
		assertEquals(about.findViewById(R.id.adView), MenuActivity.adview);
		assertNotNull(MenuActivity.re);
	}
}
