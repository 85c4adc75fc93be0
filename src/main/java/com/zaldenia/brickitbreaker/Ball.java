/*
 * Models the moving ball: its position (used as the centre, since the wall tests use half the
 * sprite width), per-step velocity, sprite and the field size it bounces within. Each Move call
 * advances it one step, reflects it off the side walls and the top edge, plays the bounce sound
 * and vibration when GameView's settings allow, and returns false once the ball passes below the
 * bottom.
 */
package com.zaldenia.brickitbreaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Vibrator;

import com.zaldenia.brickitbreaker.util.DM;

public class Ball {
	/** 초기 ball 속도 값 */
	public static final int BALL_BASIC_SY = -4;
	public static final int BALL_MAX_SY = -7;
	public int x;
	public int y;
	public int sx;
	public int sy;
	public boolean isMove = false;

	public Bitmap imgBall;
	public int w;
	public int h;
	public int tmpsy;
	
	private int width;
	private int height;   // ball에 영향을 미치는 시야를 가질 화면의 크기.
	
	static Vibrator vibe;
	public int half_w;
	public int half_h;
	

	public Ball(Context parentContext, int _x, int _y, int _width, int _height, int _GameSpeed) {
		x = _x;
		y = _y;
		width = _width;
		height = _height;
		DM.i("Ball Constructor / width:" + width+ " / height:" + height);
		
		sx = 3;  //레벨에 따라서 시작초속도 바꾸어야 함.
		// Starts at BALL_MAX_SY (-7) rather than BALL_BASIC_SY, so the first flight is upward at
		// the faster speed.
		sy = BALL_MAX_SY;
		
		imgBall = BitmapFactory.decodeResource(parentContext.getResources(), R.drawable.ball_red_01);
		
		w = imgBall.getWidth();
		// Height is taken equal to width, so the sprite is treated as square.
		h = w;
		half_w = w/2;
		half_h = h/2;
		
	}

	public boolean Move() {
		boolean	isAlive = true;
		if (isMove == false) return isAlive;
		
		x += sx;
		if (x < half_w || x > width-half_w) {
			if(GameView.bSound == 0 || GameView.bSound == 1) {
				GameView.sndPool.play(GameView.sfxBallBounce, 1, 1, 0, 0, 0);
			} 
			if(GameView.bVib == 0 || GameView.bVib == 1) {
				GameView.vibe.vibrate(50);
			}

			// Reversing the step and applying it again undoes the overshoot: from x=5 with
			// half_w=5 and sx=-3, x drops to 2, then sx becomes 3 and x returns to 5.
			sx = -sx;
			x += sx;
		}
		y += sy;
		// Past height+h the ball counts as lost; above that, only the top edge offset by frame_top
		// reflects it, and this method has no bottom bounce.
		if (y < height+(h)) {
			if ((y < (h) + GameView.frame_top)) {
				if(GameView.bSound == 0 || GameView.bSound == 1) {
					GameView.sndPool.play(GameView.sfxBallBounce, 1, 1, 0, 0, 0);
				} 
				if(GameView.bVib == 0 || GameView.bVib == 1) {
					GameView.vibe.vibrate(50);
				}
				sy = -sy;
				y += sy;
			}
		} else {
			isAlive = false;
		}
		return isAlive;
	}

}
