package com.zaldenia.brickitbreaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A fragment of a broken brick. It flies off at its angle and is dead once it leaves the screen.
 */
public class Frag {
	/** 파편 이동 속도 (한 프레임당 픽셀) */
	public static final int FRAG_SPEED = 6;
	public float x;
	public float y;
	public float sx;
	public float sy;
	public boolean dead = false;

	public Bitmap imgFrag;
	public int rad;

	private int width;
	private int height;   // 파편이 살아 있을 화면의 크기.

	public Frag(Context parentContext, int _x, int _y, int _angle, int _width, int _height) {
		x = _x;
		y = _y;
		width = _width;
		height = _height;

		// 각도(0~359)로 방향을 정함
		sx = (float) (FRAG_SPEED * Math.cos(Math.toRadians(_angle)));
		sy = (float) (FRAG_SPEED * Math.sin(Math.toRadians(_angle)));

		imgFrag = BitmapFactory.decodeResource(parentContext.getResources(), R.drawable.frag1);
		rad = imgFrag.getWidth() / 2;
	}

	/**
	 * Moves one step along the angle. The fragment is dead once it is wholly off the screen.
	 */
	public void MoveBall() {
		x += sx;
		y += sy;
		if (x < -rad || x > width + rad || y < -rad || y > height + rad) {
			dead = true;
		}
	}
}
