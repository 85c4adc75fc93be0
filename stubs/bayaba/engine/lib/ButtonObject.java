/*
 * Stand-in for the 2D engine's button (bayaba.engine.lib.ButtonObject), which can't be had here.
 * type 2 is a button: a touch down inside presses it (frame 1), the release inside clicks it
 * (click 101). type 1 is a checkbox: a release inside toggles it between checked (click 103,
 * frame 1) and clear (0, 0). Any other type takes no touches.
 */
package bayaba.engine.lib;

import javax.microedition.khronos.opengles.GL10;

public class ButtonObject extends GameObject {
	public int click;
	private boolean pressed;

	public void SetButton(Sprite pattern, int type, int layer, float x, float y, int motion) {
		SetObject(pattern, type, layer, x, y, motion, 0);
		ResetButton();
	}

	/** tx, ty are on the screen; a scrolled button is tested where it is drawn. */
	public void CheckButton(GameInfo gi, boolean IsDown, float tx, float ty) {
		boolean inside = CheckPos((int) (scroll ? tx + gi.ScrollX : tx), (int) (scroll ? ty + gi.ScrollY : ty));
		if (type == 2) {
			if (IsDown) {
				pressed = inside;
				frame = inside ? 1 : 0;
			} else {
				if (pressed && inside)
					click = 101;
				pressed = false;
				frame = 0;
			}
		} else if (type == 1 && !IsDown && inside) {
			click = click == 103 ? 0 : 103;
			frame = click == 103 ? 1 : 0;
		}
	}

	public void ResetButton() {
		click = 0;
		frame = 0;
		pressed = false;
	}

	/** Every caller passes null for pattern: the button's own sprite is drawn. */
	public void DrawSprite(GL10 gl, int layer, GameInfo gi, Sprite pattern) {
		DrawSprite(gi);
	}
}
