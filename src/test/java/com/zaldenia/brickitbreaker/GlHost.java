package com.zaldenia.brickitbreaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.zaldenia.brickitbreaker.ref.ConstState;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part that Robolectric can't do: its GLSurfaceView never calls the renderer, so this
 * hands a GL10 that ignores every call to a SurfaceClass for the screen's GameMain and runs its
 * frames, and it registers the music for MediaPlayer. Touches go through GLView in screen pixels.
 */
public class GlHost {
	public final ActivityController<BrickItBreaker> controller;
	public final BrickItBreaker activity;
	public final GLView view;
	public final GameMain gm;
	public final SurfaceClass renderer;
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getName().equals("hashCode") ? System.identityHashCode(proxy)
					: method.getName().equals("equals") ? proxy == args[0] : null);

	public GlHost() {
		for (int music : new int[] { R.raw.m_menu, R.raw.m_play })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.zaldenia.brickitbreaker/" + music),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(BrickItBreaker.class).setup();
		activity = controller.get();
		view = find((ViewGroup) activity.getWindow().getDecorView());
		gm = view.gm;
		renderer = new SurfaceClass(gm);
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
	}

	private static GLView find(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof GLView)
				return (GLView) group.getChildAt(i);
			if (group.getChildAt(i) instanceof ViewGroup && find((ViewGroup) group.getChildAt(i)) != null)
				return find((ViewGroup) group.getChildAt(i));
		}
		return null;
	}

	/** Runs n frames, letting the main thread handle what each one posted. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			renderer.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs frames while the game is in play, at most max of them. */
	public void play(int max) {
		for (int i = 0; i < max && gm.DoGameMode == ConstState.GM_PLAY; i++)
			frames(1);
	}

	/** Ends the intro's 2 s without waiting for them, then runs a frame. */
	public void title() {
		gm.GameMainTimer -= 2000;
		frames(1);
	}

	/** A touch at x, y of the 480-wide virtual screen, given to GLView in screen pixels. */
	public void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x / gm.gInfo.ScalePx, y / gm.gInfo.ScalePy, 0);
		view.onTouchEvent(e);
		e.recycle();
	}

	/** Down and up at x, y, then a frame. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}
}
