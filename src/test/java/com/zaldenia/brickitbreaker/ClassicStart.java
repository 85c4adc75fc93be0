/*
 * Builds the menu, then the Intro splash from the intent the menu queued, and prints each menu
 * button's label. It then runs the main looper for two seconds and reports whether the splash and
 * the menu are finishing. Nothing is asserted; the output is only for reading.
 */
package com.zaldenia.brickitbreaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Start of the classic program: MenuActivity, the launcher activity, started as Android starts it,
 * printing what the menu shows. Run it with: mvn test -Dtest=ClassicStart
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicStart {
	@Test
	public void start() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		Intent splash = shadowOf(menu).getNextStartedActivity();
		Intro intro = Robolectric.buildActivity(Intro.class, splash).setup().get();
		System.out.println("Classic menu, with " + splash.getComponent().getShortClassName() + " on top");
		int[] buttons = {R.id.start, R.id.stage, R.id.option, R.id.about, R.id.board, R.id.exit, R.id.new_game};
		for (int id : buttons) {
			System.out.println("  [" + ((Button) menu.findViewById(id)).getText() + "]");
		}
		// idleFor advances Robolectric's clock, so messages posted with delays within two seconds
		// run before the state is printed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		System.out.println("After 2 s the splash " + (intro.isFinishing() ? "has closed" : "is still open")
				+ "; the menu " + (menu.isFinishing() ? "has closed" : "is shown"));
	}
}
