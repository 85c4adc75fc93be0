/*
 * Stand-in for the 2D engine's sprite (bayaba.engine.lib.Sprite), which can't be had here.
 * LoadSprite reads a plain text sprite file from assets, one motion a line:
 *   <motion> <frames> <width> <height> <colour of frame 0> [<colour of the other frames>]
 * (colours RRGGBB, '#' starts a comment line). A frame is drawn as a solid quad of its size and
 * colour through the GL10 the sprite was loaded with, darkened by the GameInfo fade.
 */
package bayaba.engine.lib;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class Sprite {
	private GL10 gl;
	private int[] frames = new int[0];
	private float[] width = new float[0], height = new float[0];
	private int[] colour = new int[0], colour2 = new int[0];
	private final FloatBuffer quad = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

	public void LoadSprite(GL10 gl, Context context, String file) {
		this.gl = gl;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(file)))) {
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				String[] f = line.split("\\s+");
				int m = Integer.parseInt(f[0]);
				if (m >= frames.length)
					grow(m + 1);
				frames[m] = Integer.parseInt(f[1]);
				width[m] = Float.parseFloat(f[2]);
				height[m] = Float.parseFloat(f[3]);
				colour[m] = Integer.parseInt(f[4], 16);
				colour2[m] = f.length > 5 ? Integer.parseInt(f[5], 16) : colour[m];
			}
		} catch (IOException e) {
			throw new IllegalStateException("sprite file " + file, e);
		}
	}

	/** Draws frame of motion centred on x, y at its own size. */
	public void PutAniReal(GameInfo gi, float x, float y, int motion, int frame) {
		Draw(gi, x, y, motion, frame, 1.0f, 1.0f);
	}

	/** Frames in motion; 0 for a motion the file doesn't hold. */
	int Frames(int motion) {
		return motion >= 0 && motion < frames.length ? frames[motion] : 0;
	}

	float Width(int motion) {
		return Frames(motion) > 0 ? width[motion] : 0.0f;
	}

	float Height(int motion) {
		return Frames(motion) > 0 ? height[motion] : 0.0f;
	}

	void Draw(GameInfo gi, float x, float y, int motion, int frame, float sx, float sy) {
		if (gl == null || frame < 0 || frame >= Frames(motion))
			return;
		float w = width[motion] * sx / 2.0f, h = height[motion] * sy / 2.0f;
		int c = frame == 0 ? colour[motion] : colour2[motion];
		gl.glColor4f((c >> 16 & 255) / 255.0f * gi.Fade, (c >> 8 & 255) / 255.0f * gi.Fade, (c & 255) / 255.0f * gi.Fade, 1.0f);
		quad.put(0, x - w).put(1, y - h).put(2, x + w).put(3, y - h).put(4, x - w).put(5, y + h).put(6, x + w).put(7, y + h);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, quad);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	private void grow(int n) {
		frames = Arrays.copyOf(frames, n);
		width = Arrays.copyOf(width, n);
		height = Arrays.copyOf(height, n);
		colour = Arrays.copyOf(colour, n);
		colour2 = Arrays.copyOf(colour2, n);
	}
}
