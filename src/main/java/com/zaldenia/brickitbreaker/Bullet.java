/*
 * Projectile with a position and a per-step displacement. BulletValidateCheck moves it one step,
 * then reports whether it is still strictly inside GameView's width and height and not marked
 * crashed.
 */
package com.zaldenia.brickitbreaker;

import android.graphics.Rect;

public class Bullet {
	public int x,y,dx,dy;	//Bullet_현재위치,이동변위	
	public boolean bCrashed;
	public Rect rect;

	/**
	 * This form leaves dx and dy at 0, so the bullet never moves.
	 */
	public Bullet(int _x, int _y) {	// Bullet초등자
		x = _x;
		y = _y;
		bCrashed = false;
	}
	public Bullet(int _x, int _y, int _dx, int _dy) {
		x = _x;
		y = _y;
		dx = _dx;
		dy = _dy;
		bCrashed = false;
	} 
	
	public boolean BulletValidateCheck() {	// Bullet이 화면에 없어질경우 false
		
		x += dx;
		y += dy;
		return x>0 && x<GameView.width && y>0 && y<GameView.height && !bCrashed;
	}
}
