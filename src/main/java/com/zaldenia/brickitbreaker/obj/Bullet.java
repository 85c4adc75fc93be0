/*
 * Manages the shots fired upward from the paddle: makeBullet adds a ball-sprite object at a given
 * position, drawBullet draws, animates, moves and prunes them each frame, and crashCheckWithBullet
 * tests every shot against every brick held by GameMain. A hit hides the brick, flags the shot
 * dead, plays effects, may drop an item and adds score. When no bricks are left, the hit also
 * switches the game mode to stage clear or all clear and saves progress. BulletArray is shared by
 * these methods, and adding a shot and the per-frame loop lock on the GL object so they run under
 * the same monitor.
 */
package com.zaldenia.brickitbreaker.obj;

import android.content.Context;

import bayaba.engine.lib.GameInfo;
import bayaba.engine.lib.GameObject;
import bayaba.engine.lib.Sprite;

import com.zaldenia.brickitbreaker.BrickItBreaker;
import com.zaldenia.brickitbreaker.GameMain;
import com.zaldenia.brickitbreaker.ref.Const;
import com.zaldenia.brickitbreaker.ref.ConstMotion;
import com.zaldenia.brickitbreaker.ref.ConstSound;
import com.zaldenia.brickitbreaker.ref.ConstSprite;
import com.zaldenia.brickitbreaker.ref.ConstState;
import com.zaldenia.brickitbreaker.util.DM;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class Bullet {
	private Context MainContext = null;
	private GameMain gm;
	private Sprite BallSpr = null;
	public ArrayList<GameObject> BulletArray = new ArrayList<GameObject>();
	
	private Random MyRand;
	private GameInfo gInfo;
	private GL10 mGL;
	
	/**
	 * Pixels subtracted from a live shot's y on each MoveBullet call; it is static, so every
	 * Bullet instance shares it.
	 */
	private static int BulletSpeed = 6;
	
	public Bullet(GameMain game_main, Context context, GameInfo game_info) {
		gm = game_main;
		MainContext = context;
		gInfo = game_info;
		mGL = gm.mGL;
		
		// load the ball
		BallSpr = null;
		BallSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_BALL);
		MyRand = new Random();
	}
//----------------------------------------------------------------------------------
	public void makeBullet(float xpos, float ypos) 
	{
		// Holds the same monitor as drawBullet, so a shot is not added while the draw loop is
		// walking or shrinking BulletArray.
		synchronized (mGL) {
			DM.i("<Bullet> / makeBullet()");
			
			GameObject tmp = new GameObject();
			tmp.SetObject(BallSpr, 0, 0f, xpos, ypos, ConstMotion.MOTION_BALL_BULLET, 0);
			
			BulletArray.add(tmp);
		}
	}
//----------------------------------------------------------------------------------		
	public boolean crashCheckWithBullet()
	{
		// Stops at the first hit and returns true, so at most one brick breaks per call; false
		// means no shot touched a visible brick. Hidden bricks fail the show test, and a brick
		// whose index equals the shot's attack field is never counted.
		for (int i = 0; i < BulletArray.size(); i++) {
			for (int j = 0; j < gm.BricksArray.size(); j++) {
				synchronized (mGL) {
					if (BulletArray.get(i).attack != j
							&& GameInfo.CrashCheck(BulletArray.get(i),
									gm.BricksArray.get(j), 0, 0)
							&& gm.BricksArray.get(j).show) {
						
						DM.d("crashCheckWithBullet() / bricks index:"+j);
						
						gm.BricksArray.get(j).show = false;
						BulletArray.get(i).dead = true;

						gm.effectMgr.playSound(ConstSound.ID_BRICK_BREAK);
						gm.effectMgr.playVibe(50);
						gm.effectMgr.MakeParticle(gm.BricksArray.get(j).x, // px
								gm.BricksArray.get(j).y, // py
								10, // p_count
								4);// psr_index
						
						if(gm.BricksArray.get(j).type != Const.ITEM_TYPE_NONE)	{
							gm.itemClassObj.makeItem(gm.BricksArray.get(j).x,// px
									gm.BricksArray.get(j).y,// py
									gm.BricksArray.get(j).type);
						}
						
						// add the score
						int tmpScore = gm.gsMgr.getScore();
						// The score is written back before the remaining-brick count is checked,
						// so the total saved on a clear includes this brick.
						tmpScore += gm.BricksArray.get(j).motion + 2;// 바닥이면 2점 추가, 중간 블럭에 맞으면 3점 추가, 맨 위면 4점
						gm.gsMgr.setScore(tmpScore);

						if (gm.ballObjs.GetAvailableBrickCount() <= 0) {
							DM.ix("category:"+gm.gsMgr.getStageCategoryNum() +" / stage:"+gm.gsMgr.getStageNum());
							DM.ix("real stage num:"+gm.gsMgr.getRealStageNum());
							
							if (gm.gsMgr.getStageCategoryNum() >= 12 
									&& gm.gsMgr.getStageNum() >= 39) 
							{
								DM.e("===     Stage All Clear     ===");
								
								gm.DoGameMode = gm.gsMgr.changeGameMode(ConstState.GM_ALL_CLEAR, gm.gsMgr.getCurrentGameMode(), -1);
								gm.g_nTotalClearedStageCount[gm.gsMgr.getRealStageNum()] = 2;
								gm.gsMgr.saveStageClearedData();
								gm.gsMgr.updateTotalScore(gm.gsMgr.getScore());
								
								if (gm.LoggedIn)
									BrickItBreaker.mainHandler.sendEmptyMessage(Const.MH_MSG_SAVE_TOTAL_SCORE);
							} else {
								DM.e(">>>   Stage Clear   <<<");
								
								gm.DoGameMode = gm.gsMgr.changeGameMode(ConstState.GM_STAGE_CLEAR, gm.gsMgr.getCurrentGameMode(), -1);
								gm.g_nTotalClearedStageCount[gm.gsMgr.getRealStageNum()] = 2;
								
								// The next stage's entry is raised to 1 only when it is not
								// already 2, so replaying a stage never lowers a later stage's
								// recorded value.
								if(gm.g_nTotalClearedStageCount[gm.gsMgr.getRealStageNum()+1] != 2)
									gm.g_nTotalClearedStageCount[gm.gsMgr.getRealStageNum()+1] = 1;
								
								gm.gsMgr.saveStageClearedData();
								gm.gsMgr.updateTotalScore(gm.gsMgr.getScore());
								
								if (gm.LoggedIn)
									BrickItBreaker.mainHandler.sendEmptyMessage(Const.MH_MSG_SAVE_TOTAL_SCORE);
							}
							return true;
						}
						return true;
					}
				}// end synchronized
			}
		}
		return false;
	}
//----------------------------------------------------------------------------------		
	public void drawBullet()
	{
		synchronized (mGL) 
		{
			for (int i = 0; i < BulletArray.size(); i++) 
			{
				// A shot flagged dead by crashCheckWithBullet is still drawn in this pass, then
				// removed below; i-- keeps the element that shifts into slot i from being skipped.
				BulletArray.get(i).DrawSprite(gInfo);
				BulletArray.get(i).AddFrameLoop(0.2F);

				MoveBullet(BulletArray.get(i));
				if (BulletArray.get(i).dead) 
				{
					DM.i("<Bullet> / remove i:"+i);
					BulletArray.remove(i);
					i--;
				}
			}
		}
	}
//----------------------------------------------------------------------------------	
	public void reset()
	{
		DM.i("<Bullet> / reset()");
		
		BulletArray.clear();
	}
//----------------------------------------------------------------------------------		
	private void MoveBullet(GameObject bulletObj) 
	{
		if (!bulletObj.dead) 
		{
			// Dead shots stop moving; live ones climb, e.g. from y 750 to y 150 after 100 calls,
			// and are flagged dead once above the top margin.
			bulletObj.y -= BulletSpeed;
		}
		
		if (bulletObj.y < Const.WALL_TOP_MARGIN) {
			DM.i("<Bullet> / bullet dead");
			
			bulletObj.dead = true;
			bulletObj.show = false;
		}
	}
}
