/*
 * Runs the flying UFO objects: makeUfo spawns a batch just off either side and starts their sound,
 * drawUfo draws and moves them, and clearUfo removes them and stops the sound. initUfoAppearTime
 * and checkUfoAppearTime tell the caller when a batch is due, and ufo_working gates all of it, so
 * only one batch exists at a time. UFOs never leave on their own; they bounce between x -150 and
 * 650 until clearUfo.
 */
package com.zaldenia.brickitbreaker.obj;

import android.content.Context;

import bayaba.engine.lib.GameInfo;
import bayaba.engine.lib.GameObject;
import bayaba.engine.lib.Sprite;

import com.zaldenia.brickitbreaker.GameMain;
import com.zaldenia.brickitbreaker.ref.Const;
import com.zaldenia.brickitbreaker.ref.ConstMotion;
import com.zaldenia.brickitbreaker.ref.ConstSound;
import com.zaldenia.brickitbreaker.ref.ConstSprite;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class Ufo {
	private Context MainContext = null;
	private Random MyRand;
	
	private boolean move_dir = false; // 처음 좌 : true  우 : false
	private boolean ufo_working = false; // 동작 여부
	/**
	 * basic_time is only stored; checking_time is the moment after which checkUfoAppearTime
	 * reports a UFO is due.
	 */
	private long basic_time, checking_time;

	// passed variables
	private GameMain gm;
	private GameInfo gInfo;
	
	// objects
	public ArrayList<GameObject> UfoArray = new ArrayList<GameObject>();
	public int ufoSoundStreamId = 0;
	private GL10 mGL;		
	
	public Ufo(GameMain game_main, Context context, GameInfo game_info) {
		gm = game_main;
		MainContext = context;
		gInfo = game_info;
		mGL = gm.mGL;
		MyRand = new Random();
	}
//----------------------------------------------------------------------------------
	public void makeUfo(int count) 
	{
		// A call while a batch is active adds nothing, so a new count takes effect only after
		// clearUfo.
		if (!ufo_working)
		{
			for (int i = 0; i < count; i++) 
			{
				GameObject tmpUfo = new GameObject();
				Sprite tmpUfoSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_BRICKS);

				tmpUfo.SetObject(tmpUfoSpr, 0, 0f, -200, -200, ConstMotion.MOTION_BR_UFO, 0);// motion
				tmpUfo.SetZoom(gInfo, 1.7f, 1.7f);

				// Each UFO spawns off the left or right edge at a random y from 200 to 449, with
				// speed 2 to 4.
				if (MyRand.nextBoolean()) 
				{
					tmpUfo.direct = Const.UFO_DIR_TO_RIGHT;// 좌->우
					tmpUfo.x = -150;
					tmpUfo.y = MyRand.nextInt(250) + 200;
				} 
				else
				{
					tmpUfo.direct = Const.UFO_DIR_TO_LEFT;// 우->좌
					tmpUfo.x = 650;
					tmpUfo.y = MyRand.nextInt(250) + 200;
				}
				tmpUfo.speed = MyRand.nextInt(3) + 2;

				UfoArray.add(tmpUfo);
			}
			// The stream id is kept so clearUfo can stop this sound.
			ufoSoundStreamId = gm.effectMgr.playSound(ConstSound.ID_UFO);
			ufo_working = true;
		}
	}
//----------------------------------------------------------------------------------	
	public void initUfoAppearTime(long current_time)
	{
		basic_time = current_time;
		checking_time = basic_time + Const.UFO_APPEAR_TIME;
	}
//----------------------------------------------------------------------------------
	public boolean checkUfoAppearTime(long current_time)
	{
		if(ufo_working == false)
		{			
			// After clearUfo sets checking_time to 0, this returns true for any positive time
			// until initUfoAppearTime sets a new deadline.
			if(checking_time < current_time)
				return true;
		}
		return false;
	}
//----------------------------------------------------------------------------------
	public void clearUfo() 
	{
		ufo_working = false;
		basic_time = 0;
		checking_time = 0;
		
		UfoArray.clear();
		
		gm.effectMgr.stopSound(ufoSoundStreamId);
	}
//----------------------------------------------------------------------------------
	public boolean availableUfo()
	{
		return ufo_working;
	}
//----------------------------------------------------------------------------------
	public void drawUfo()
	{
		if(ufo_working)
		{
			for (int i = 0; i < UfoArray.size(); i++) 
			{
				UfoArray.get(i).DrawSprite(gInfo);
				UfoArray.get(i).AddFrameLoop(0.2F);
			}
			
			moveUfo();
		}
	}
//----------------------------------------------------------------------------------
	private void moveUfo()
	{
		if (ufo_working)
		{
			for (int i = 0; i < UfoArray.size(); i++) {
				if (UfoArray.get(i).direct == Const.UFO_DIR_TO_RIGHT) {
					// 좌->우
					UfoArray.get(i).x += UfoArray.get(i).speed;

					// On passing x 650 the UFO turns back with a new speed and a new y, so it
					// reappears at another height instead of leaving.
					if (UfoArray.get(i).x > 650) {
						UfoArray.get(i).direct = Const.UFO_DIR_TO_LEFT;
						UfoArray.get(i).speed = MyRand.nextInt(3) + 2;
						UfoArray.get(i).y = MyRand.nextInt(250) + 200;
					}
				} 
				else if (UfoArray.get(i).direct == Const.UFO_DIR_TO_LEFT)
				{
					// 우->좌
					UfoArray.get(i).x -= UfoArray.get(i).speed;

					if (UfoArray.get(i).x < -150) {
						UfoArray.get(i).direct = Const.UFO_DIR_TO_RIGHT;
						UfoArray.get(i).speed = MyRand.nextInt(3) + 2;
						UfoArray.get(i).y = MyRand.nextInt(250) + 200;
					}
				}
			}
		}
	}
}
