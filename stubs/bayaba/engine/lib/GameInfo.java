/*
 * Stand-in for the 2D engine's screen state (bayaba.engine.lib.GameInfo), which can't be had here.
 * The virtual screen of the constructor's size, the scale from the device screen to it, the
 * scroll, the fade (1 is full colour), the box crash test and LoadProject, which reads a plain
 * text project file from assets:
 *   sprite <sprite file>                          fills the next pattern
 *   obj <pattern> <motion> <frame> <x> <y> <type>  fills the next object
 */
package bayaba.engine.lib;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.microedition.khronos.opengles.GL10;

public class GameInfo {
	public float VirtualX, VirtualY;
	public float ScreenXsize, ScreenYsize;
	public float ScalePx = 1.0f, ScalePy = 1.0f;
	public float ScrollX, ScrollY;
	public float Fade = 1.0f;
	private int FadeMode;
	private float FadeSpeed;

	public GameInfo(int width, int height) {
		VirtualX = width;
		VirtualY = height;
		ScreenXsize = width;
		ScreenYsize = height;
	}

	/** Scale from a screen pixel to the virtual screen. */
	public void SetScale() {
		ScalePx = VirtualX / ScreenXsize;
		ScalePy = VirtualY / ScreenYsize;
	}

	/** mode 1 fades in from the current Fade by speed a frame; any other mode holds it. */
	public void SetFade(int mode, float speed) {
		FadeMode = mode;
		FadeSpeed = speed;
	}

	public void DoFade() {
		if (FadeMode == 1) {
			Fade += FadeSpeed;
			if (Fade >= 1.0f) {
				Fade = 1.0f;
				FadeMode = 0;
			}
		}
	}

	/** True when the boxes of a and b, each grown by its margin, overlap. */
	public static boolean CrashCheck(GameObject a, GameObject b, int marginA, int marginB) {
		a.SetBox();
		b.SetBox();
		return a.x1 - marginA < b.x2 + marginB && b.x1 - marginB < a.x2 + marginA
				&& a.y1 - marginA < b.y2 + marginB && b.y1 - marginB < a.y2 + marginA;
	}

	/** Returns the number of objects read, at most objs.length. */
	public int LoadProject(GL10 gl, Context context, String file, Sprite[] patterns, GameObject[] objs) {
		int sprites = 0, count = 0;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(file)))) {
			String line;
			while ((line = in.readLine()) != null) {
				String[] f = line.trim().split("\\s+");
				if (f[0].equals("sprite") && sprites < patterns.length) {
					patterns[sprites] = new Sprite();
					patterns[sprites++].LoadSprite(gl, context, f[1]);
				} else if (f[0].equals("obj") && count < objs.length) {
					if (objs[count] == null)
						objs[count] = new GameObject();
					objs[count++].SetObject(patterns[Integer.parseInt(f[1])], Integer.parseInt(f[6]), 0.0f,
							Float.parseFloat(f[4]), Float.parseFloat(f[5]), Integer.parseInt(f[2]), Integer.parseInt(f[3]));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("project file " + file, e);
		}
		return count;
	}
}
