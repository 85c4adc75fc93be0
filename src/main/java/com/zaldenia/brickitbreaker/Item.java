package com.zaldenia.brickitbreaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zaldenia.brickitbreaker.util.DM;

public class Item {
	/**
	 * Static, so every Item shares it. Constructing any item sets it true, and one item passing
	 * its height stops all of them.
	 */
	public static boolean isMove = false;	//Item 초기 상태 이동중이지 않는 상태.
	
	public int x;
	public int y;
	public int sx;	//Item이 움직이고자 하는 방향 x:0
	public int sy;	//Item이 움직이고자 하는 방향 y:4
	
	public Bitmap imgItem;
	public int w,h;								//Item 이미지의 폭과 높이
	public int hw,hh;								//Item 중심 위치 표시(폭/2,높이/2)
	public int height;								//Item이 드롭될 수 있는 맨 아래 높이
	public boolean	isDrop = false;						//Item을 드롭할지 결정
	public int item_type = 0;
	
	public Item(Context parentContext, int x_, int y_, int height_, int itemType_) {
		DM.i("<Item.java> constructor. - x:"+x+", y:"+y+", height:"+height+", item_type:"+itemType_);
		sx = 0;
		sy = 4;
		isMove = true;
		x = x_;	//Item의 x좌표
		y = y_;	//Item의 y좌표
		height = height_;//Item 벽돌 제거 후 아래서 얼마만큼까지 떨어질 것인가에 대한 높이정보.
		// item_type is one higher than itemType_, but the drawable is picked with the raw
		// itemType_ from item_01.
		item_type = itemType_+1; // item type(bb Item 과 숫자 맞추느라 +1한 것)
		
		imgItem = BitmapFactory.decodeResource(parentContext.getResources(), R.drawable.item_01+itemType_);
		// Scaled to a square half a brick wide.
		imgItem = Bitmap.createScaledBitmap(imgItem, GameView.brick_width / 2, GameView.brick_width / 2, true);
		
		
	}
	
	/**
	 * Returns true while the item is still above height. With sy 4 from y 100 and height 110, the
	 * third call reaches 112, clears the shared flags and returns false.
	 */
	public boolean Move() {
		boolean kill = false;	//This Item is alive?
		if(isMove == true) {
			y += sy;
			if(y > height) {
				DM.i("<Item.java> if(y > height)");
				GameView.bCanDrop = true;
				GameView.bDrawItem = false;
				isMove = false;
			} else {
				kill = true;
			}
		}
		return kill;
	}
}
