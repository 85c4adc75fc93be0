/*
 * Checks that the Intro activity finishes itself on the main looper's clock, about two seconds
 * after it starts.
 */
package com.zaldenia.brickitbreaker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
	@Test
	public void splashFinishesItselfAfterTwoSeconds() {
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		// At 1.9 s the timer has not fired yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertFalse(intro.isFinishing());
		// By 2.1 s the activity is finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(intro.isFinishing());
	}
}
