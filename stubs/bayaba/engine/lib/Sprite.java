/*
 * Stand-in for the 2D engine's sprite (bayaba.engine.lib.Sprite), which can't be had here.
 * LoadSprite reads a plain text sprite file from assets, one motion a line:
 *   <motion> <frames> <width> <height> <colour of frame 0> [<colour of the other frames>] [<words>]
 * (colours rrggbb in lower case, '#' starts a comment line). The words are one word for every
 * frame, or one word a frame when there are as many as frames; '_' in a word is a space. A frame
 * is drawn as a solid quad of its size and colour through the GL10 the sprite was loaded with,
 * darkened by the GameInfo fade. A frame with a word is drawn as a textured quad instead: the
 * first time, its colour and the word centred on it, in black or white as reads best, are drawn
 * into a bitmap of power-of-two sides and handed to GL as a texture.
 */
package bayaba.engine.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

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
	private String[][] words = new String[0][];
	private int[][] texture = new int[0][];
	private final FloatBuffer quad = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	private final FloatBuffer corners = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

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
				int w = f.length > 5 && f[5].matches("[0-9a-f]{6}") ? 6 : 5;
				colour2[m] = w == 6 ? Integer.parseInt(f[5], 16) : colour[m];
				words[m] = Arrays.copyOfRange(f, w, f.length);
				texture[m] = new int[frames[m]];
				Arrays.fill(texture[m], -1);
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
		quad.put(0, x - w).put(1, y - h).put(2, x + w).put(3, y - h).put(4, x - w).put(5, y + h).put(6, x + w).put(7, y + h);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, quad);
		String[] word = words[motion];
		if (word.length == 0) {
			gl.glColor4f((c >> 16 & 255) / 255.0f * gi.Fade, (c >> 8 & 255) / 255.0f * gi.Fade, (c & 255) / 255.0f * gi.Fade, 1.0f);
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
			return;
		}
		if (texture[motion][frame] < 0)
			texture[motion][frame] = Texture(width[motion], height[motion], c, word[word.length == 1 ? 0 : frame].replace('_', ' '));
		float u = width[motion] / Side(width[motion]), v = height[motion] / Side(height[motion]);
		corners.put(0, 0.0f).put(1, 0.0f).put(2, u).put(3, 0.0f).put(4, 0.0f).put(5, v).put(6, u).put(7, v);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[motion][frame]);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, corners);
		gl.glColor4f(gi.Fade, gi.Fade, gi.Fade, 1.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	/** The smallest power of two that holds size. */
	private static int Side(float size) {
		return Math.max(1, Integer.highestOneBit((int) Math.ceil(size) - 1) << 1);
	}

	/** A texture of colour c with word centred on its w x h corner, as large as fits. */
	private int Texture(float w, float h, int c, String word) {
		Bitmap bitmap = Bitmap.createBitmap(Side(w), Side(h), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(0xff000000 | c);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor((c >> 16 & 255) * 3 + (c >> 8 & 255) * 6 + (c & 255) > 1300 ? 0xff000000 : 0xffffffff);
		paint.setTextSize(100.0f);
		paint.setTextSize(Math.min(h * 0.7f, 100.0f * w * 0.9f / Math.max(1.0f, paint.measureText(word))));
		Paint.FontMetrics fm = paint.getFontMetrics();
		canvas.drawText(word, w / 2.0f, (h - fm.ascent - fm.descent) / 2.0f, paint);
		ByteBuffer pixels = ByteBuffer.allocateDirect(bitmap.getByteCount()).order(ByteOrder.nativeOrder());
		bitmap.copyPixelsToBuffer(pixels);
		pixels.position(0);
		int[] id = new int[1];
		gl.glGenTextures(1, id, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, bitmap.getWidth(), bitmap.getHeight(), 0, GL10.GL_RGBA,
				GL10.GL_UNSIGNED_BYTE, pixels);
		bitmap.recycle();
		return id[0];
	}

	private void grow(int n) {
		frames = Arrays.copyOf(frames, n);
		width = Arrays.copyOf(width, n);
		height = Arrays.copyOf(height, n);
		colour = Arrays.copyOf(colour, n);
		colour2 = Arrays.copyOf(colour2, n);
		words = Arrays.copyOf(words, n);
		texture = Arrays.copyOf(texture, n);
	}
}
