package com.zaldenia.brickitbreaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zaldenia.brickitbreaker.ref.ConstState;

/**
 * Starts the GL program as Android does (mvn test -Dtest=GlStart): BrickItBreaker under
 * Robolectric, its GameMain driven through SurfaceClass by GlHost, frames until the title shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GlStart {
	@Test
	public void start() throws InterruptedException {
		GlHost host = new GlHost();
		System.out.println("GL program started; game mode " + host.gm.DoGameMode + " (intro)");
		host.frames(60);
		System.out.println("after 60 frames; game mode " + host.gm.DoGameMode);
		// about 60 frames a second, as a display would ask for them
		while (host.gm.DoGameMode != ConstState.GM_TITLE) {
			host.frames(1);
			Thread.sleep(16);
		}
		System.out.println("title shows; game mode " + host.gm.DoGameMode + " (title)");
	}
}
