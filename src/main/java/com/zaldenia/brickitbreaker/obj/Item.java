/*
 * Handles bonus items dropped from broken bricks: makeItem creates a falling object whose
 * animation is chosen from its type, and drawItem draws, animates, moves and removes dead items
 * each frame. Paddle reads ItemArray to detect catches and flags caught items dead, which drawItem
 * then removes. Three boolean flags with getters and setters are stored here but not changed by
 * the item code itself.
 */
package com.zaldenia.brickitbreaker.obj;

import android.content.Context;

import bayaba.engine.lib.GameInfo;
import bayaba.engine.lib.GameObject;
import bayaba.engine.lib.Sprite;

import com.zaldenia.brickitbreaker.GameMain;
import com.zaldenia.brickitbreaker.ref.Const;
import com.zaldenia.brickitbreaker.ref.ConstMotion;
import com.zaldenia.brickitbreaker.ref.ConstSprite;
import com.zaldenia.brickitbreaker.util.DM;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class Item {
	private Context MainContext = null;
	private Random MyRand;
	
	// passed variables
	private GameMain gm;
	private GameInfo gInfo;
	
	// objects
	private Sprite ItemSpr = null;
	public ArrayList<GameObject> ItemArray = new ArrayList<GameObject>();
	
	private boolean bLongPaddle = false;
	private boolean bMultiBall = false;
	private boolean bShooting = false;
	private GL10 mGL;
	
	public Item(GameMain game_main, Context context, GameInfo game_info) {
		gm = game_main;
		MainContext = context;
		gInfo = game_info;
		mGL = gm.mGL;
		
		MyRand = new Random();

		// objects
		ItemSpr = null;

		// Items draw from the bricks sprite; GetItemMotion picks the motion used for each item
		// type.
		ItemSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_BRICKS);
	}
// ----------------------------------------------------------------------------------
	public void makeItem(float px, float py, int type) {
		GameObject tmpItem = new GameObject();
		
		int motion = GetItemMotion(type);
		tmpItem.SetObject(ItemSpr, 0, 0.0f, px, py, motion, 0);
		tmpItem.type = type;
		// Fall speed is 2, 3 or 4 pixels per move, since nextInt(3) yields 0 to 2.
		tmpItem.speed = MyRand.nextInt(3) + 2;
		ItemArray.add(tmpItem);
	}
// ----------------------------------------------------------------------------------
	public void drawItem() 
	{
		for (int i = 0; i < ItemArray.size(); i++) 
		{
			ItemArray.get(i).DrawSprite(gInfo);
			ItemArray.get(i).AddFrameLoop(0.2F);

			MoveItem(ItemArray.get(i));
			// Removing at i shifts later items down, so i-- revisits that slot; an item is still
			// drawn once in the pass where it is removed.
			if (ItemArray.get(i).dead) {
				ItemArray.remove(i);
				i--;
			}
		}
	}
// ----------------------------------------------------------------------------------
	public void reset() 
	{
		// Does not reset the three effect flags; those change only through their setters.
		ItemArray.clear();
	}
// ----------------------------------------------------------------------------------
	public boolean getLongPaddleItemWorking() 
	{
		return bLongPaddle;
	}
// ----------------------------------------------------------------------------------
	public boolean getMultiBallItemWorking() 
	{
		return bMultiBall;
	}
// ----------------------------------------------------------------------------------
	public boolean getShootingItemWorking() 
	{
		return bShooting;
	}
// ----------------------------------------------------------------------------------
	public void setLongPaddleItemWorking(boolean set) 
	{
		bLongPaddle = set;
	}
// ----------------------------------------------------------------------------------
	public void setMultiBallItemWorking(boolean set) 
	{
		bMultiBall = set;
	}
// ----------------------------------------------------------------------------------
	public void setShootingItemWorking(boolean set) 
	{
		bShooting = set;
	}
// ----------------------------------------------------------------------------------
	private void MoveItem(GameObject itemObj) 
	{
		if (!itemObj.dead) 
		{
			// A dead item stops moving, but it is removed only by drawItem.
			itemObj.y += itemObj.speed;
		}
		// Past y 900 the item is flagged dead and hidden, e.g. one starting at y 300 with speed 3
		// crosses after 201 moves (y 903).
		if (itemObj.y > 900) {
			DM.i("item dead");
			
			itemObj.dead = true;
			itemObj.show = false;
		}
	}
// ----------------------------------------------------------------------------------
	private int GetItemMotion(int type) 
	{
		// Any type other than the four handled cases returns -1.
		int motion = -1;
		switch (type) {
		case Const.ITEM_TYPE_LONG_PADDLE:
			motion = ConstMotion.MOTION_BR_ITEM_LONG;
			break;// 아래 blueball
		case Const.ITEM_TYPE_MULTI_BALL:
			motion = ConstMotion.MOTION_BR_ITEM_MULTI_BALL;
			break;// redball
		case Const.ITEM_TYPE_ADD_LIFE:
			motion = ConstMotion.MOTION_BR_ITEM_LIFE;
			break;// 맨위 blueball
		case Const.ITEM_TYPE_SHOOTING:
			motion = ConstMotion.MOTION_BR_ITEM_SHOOTING;
			break;// heart
		}
		return motion;
	}
}
