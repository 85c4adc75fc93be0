/*
 * A brick placed on GameView's grid: column and row scaled by the brick size plus the margins give
 * its corners. Its type sets both its score, (1 + type) * 50, so type 2 scores 150, and its image,
 * the drawable whose id lies type places after brick_brown_h_1, scaled to the brick size.
 */
package com.zaldenia.brickitbreaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

public class Brick {
	public int x1;
	public int y1;
	public int x2;
	public int y2;
	public int score;
	public int brickNum;

	public Bitmap imgBrick;
	
	public Rect rect;

	public Brick(Context parentContext, float _x, float _y, float _brickNum) {
		x1 = (int) (GameView.margin_left + GameView.brick_width * _x);
		y1 = (int) (GameView.margin_top + GameView.brick_height * _y);
		x2 = x1 + GameView.brick_width;
		y2 = y1 + GameView.brick_height;
		score = (int) (1 + _brickNum) * 50;
		brickNum = (int) _brickNum;
		imgBrick = BitmapFactory.decodeResource(parentContext.getResources(), R.drawable.brick_brown_h_1 + (int) (_brickNum ));		
		imgBrick = Bitmap.createScaledBitmap(imgBrick, GameView.brick_width, GameView.brick_height, true);
	}
}
