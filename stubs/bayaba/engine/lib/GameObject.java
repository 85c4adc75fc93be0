/*
 * Stand-in for the 2D engine's game object (bayaba.engine.lib.GameObject), which can't be had
 * here. An object shown as one frame of a sprite motion: position, zoom, frame animation, movement
 * by angle (0 up, 90 right, 180 down, 270 left) and its box x1, y1, x2, y2 from the frame size and
 * zoom; objects with scroll set are drawn moved by the GameInfo scroll.
 */
package bayaba.engine.lib;

public class GameObject {
	public Sprite pattern;
	public float x, y;
	public float x1, y1, x2, y2;
	public float scalex = 1.0f, scaley = 1.0f;
	public float frame;
	public float speed;
	public int motion;
	public int type;
	public int attack, power, direct, current, effect, damage;
	public boolean show = true;
	public boolean dead = false;
	public boolean scroll = true;

	/** Places the object; layer is 0 for every caller, the one layer drawn here. */
	public void SetObject(Sprite pattern, int type, float layer, float x, float y, int motion, int frame) {
		this.pattern = pattern;
		this.type = type;
		this.x = x;
		this.y = y;
		this.motion = motion;
		this.frame = frame;
	}

	public void SetZoom(GameInfo gi, float sx, float sy) {
		scalex = sx;
		scaley = sy;
	}

	public void Zoom(GameInfo gi, float dx, float dy) {
		scalex += dx;
		scaley += dy;
	}

	/** Advances the frame by step and starts the motion over after its last frame. */
	public void AddFrameLoop(float step) {
		frame += step;
		if (pattern != null && (int) frame >= pattern.Frames(motion))
			frame = 0.0f;
	}

	public void MovebyAngle(GameInfo gi, float angle, float distance) {
		double r = Math.toRadians(angle);
		x += (float) (Math.sin(r) * distance);
		y -= (float) (Math.cos(r) * distance);
	}

	/** True when x, y lies in the object's box. */
	public boolean CheckPos(int px, int py) {
		SetBox();
		return px >= x1 && px <= x2 && py >= y1 && py <= y2;
	}

	public void DrawSprite(GameInfo gi) {
		SetBox();
		if (show && pattern != null)
			pattern.Draw(gi, scroll ? x - gi.ScrollX : x, scroll ? y - gi.ScrollY : y, motion, (int) frame, scalex, scaley);
	}

	void SetBox() {
		float w = pattern != null ? pattern.Width(motion) * scalex / 2.0f : 0.0f;
		float h = pattern != null ? pattern.Height(motion) * scaley / 2.0f : 0.0f;
		x1 = x - w;
		x2 = x + w;
		y1 = y - h;
		y2 = y + h;
	}
}
