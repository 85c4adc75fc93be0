/*
 * Owns the player's paddle object and the timed effects of caught items. crashCheckWithItem
 * applies any item the paddle overlaps, then runs the two timer checks. Those checks end the
 * long-paddle effect and, while shooting is active, fire shots through Bullet every 500 ms. The
 * effects therefore expire only when crashCheckWithItem is called, and resetEffect returns timers,
 * flags and motion to the normal state.
 */
package com.zaldenia.brickitbreaker.obj;

import bayaba.engine.lib.GameInfo;
import bayaba.engine.lib.GameObject;
import bayaba.engine.lib.Sprite;

import com.zaldenia.brickitbreaker.GameMain;
import com.zaldenia.brickitbreaker.ref.Const;
import com.zaldenia.brickitbreaker.ref.ConstMotion;
import com.zaldenia.brickitbreaker.ref.ConstSound;
import com.zaldenia.brickitbreaker.ref.ConstSprite;
import com.zaldenia.brickitbreaker.util.DM;

public class Paddle {
	private long tmrLongPaddle;
	private long tmrShooting;
	private long tmrMakeShooting;

	private boolean bWorkingLongPaddle = false;
	private boolean bWorkingShooting = false;
	
	private GameMain gm;
	private GameObject paddle = null;
	private GameInfo gi = null;
	
	public Paddle(GameMain game_main) {
		gm = game_main;
		gi = gm.gInfo;
		// The object is empty until createPaddle assigns the sprite and places it at (240, 750).
		paddle = new GameObject();
	}
	public GameObject getPaddle() {
		return paddle;
	}
// ----------------------------------------------------------------------------------
	public void createPaddle() 
	{
		Sprite tmpSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_PADDLE);
		paddle.SetObject(tmpSpr, 0, 0.0f, 240, 750, ConstMotion.MOTION_PADDLE_NORMAL, 0);
	}
// ----------------------------------------------------------------------------------
	public void setPaddlePos(float xPos) 
	{
		// Only x changes; y stays where createPaddle put it, which is also where shots start.
		paddle.x = xPos;
	}
// ----------------------------------------------------------------------------------
	public void crashCheckWithItem() 
	{
		for (int i = 0; i < gm.itemClassObj.ItemArray.size(); i++) 
		{
			if (GameInfo.CrashCheck(paddle, gm.itemClassObj.ItemArray.get(i),// 충돌 중심
					0, 0)) 
			{
				gm.effectMgr.playSound(ConstSound.ID_ITEM_EAT);
				gm.effectMgr.playVibe(50);
				gm.effectMgr.MakeParticle(paddle.x, // px
						paddle.y, // py
						10, // p_count
						0);// psr_index

				// The item is only flagged here. Item.drawItem removes it on a later pass.
				gm.itemClassObj.ItemArray.get(i).dead = true;
				switch (gm.itemClassObj.ItemArray.get(i).type) {
				case Const.ITEM_TYPE_LONG_PADDLE:
					{
						DM.i("crashCheckWithItem() / case Const.ITEM_TYPE_LONG_PADDLE:");
						bWorkingLongPaddle = true;
						// Catching another long-paddle item restarts the deadline from now rather
						// than adding to the remaining time.
						tmrLongPaddle = System.currentTimeMillis() + Const.DURATION_LONG_PADDLE;
						SetLongPaddle();
					}
					break;
				case Const.ITEM_TYPE_MULTI_BALL:
					DM.i("crashCheckWithItem() / case Const.ITEM_TYPE_MULTI_BALL:");
					gm.ballObjs.addBall();
					break;
				case Const.ITEM_TYPE_ADD_LIFE:
					// Life is raised by one with no upper bound applied here.
					gm.gsMgr.setLife(gm.gsMgr.getLife() + 1);
					break;
				case Const.ITEM_TYPE_SHOOTING:
					{
						DM.i("crashCheckWithItem() / case Const.ITEM_TYPE_SHOOTING: *************************");
						bWorkingShooting = true;
						tmrShooting = System.currentTimeMillis() + Const.DURATION_SHOOTING;
						// Zeroing the fire timer makes CheckShootingEffectTimer, which runs at the
						// end of this same call, fire the first shot at once.
						tmrMakeShooting = 0L;
					}
					break;
				case Const.ITEM_TYPE_RANDOM:
					DM.e("crashCheckWithItem() / case Const.ITEM_TYPE_RANDOM: / 현재 구현 필요 없음. - 여기를 수행하면 안됨.");
					break;
				}
			}
		}

		// Both checks run even when nothing was caught, so expiry and firing depend on this method
		// being called.
		CheckLongPaddleEffectTimer();
		CheckShootingEffectTimer();
	}
// ----------------------------------------------------------------------------------
	public void drawPaddle() 
	{
		paddle.DrawSprite(gi);
		paddle.AddFrameLoop(0.2f);
	}
// ----------------------------------------------------------------------------------
	public void drawPaddleInReady() 
	{
		paddle.DrawSprite(gi);
	}
// ----------------------------------------------------------------------------------
	public void resetEffect() 
	{
		DM.i("<Paddle> / resetEffect()");
		
		tmrLongPaddle = 0L;
		tmrShooting = 0L;
		tmrMakeShooting = 0;
		bWorkingLongPaddle = false;
		bWorkingShooting = false;

		// The effect flags held by Item are not touched here.
		paddle.motion = ConstMotion.MOTION_PADDLE_NORMAL; // 기본 패들 설정
	}
// ----------------------------------------------------------------------------------
	private void SetLongPaddle() 
	{
		paddle.motion = ConstMotion.MOTION_PADDLE_LONG; // 긴 패들 설정
	}
// ----------------------------------------------------------------------------------	
	private void CheckLongPaddleEffectTimer() 
	{
		if (tmrLongPaddle < System.currentTimeMillis()
				&& bWorkingLongPaddle) 
		{
			paddle.motion = ConstMotion.MOTION_PADDLE_NORMAL; // 기본 패들로 설정

			bWorkingLongPaddle = false;
		}
	}
// ----------------------------------------------------------------------------------
	private void CheckShootingEffectTimer() 
	{
		if (bWorkingShooting)
		{
			// Fires at most one shot per 500 ms from the paddle's current position; because this
			// comes before the expiry test, the call that ends the effect can still fire one last
			// shot.
			if (tmrMakeShooting < System.currentTimeMillis() 
					&& bWorkingShooting) 
			{
				tmrMakeShooting = System.currentTimeMillis() + 500L;
				gm.bulletClassObj.makeBullet(paddle.x, paddle.y);
				gm.effectMgr.playSound(ConstSound.ID_SHOT);
			}

			if (tmrShooting < System.currentTimeMillis()) 
			{
				bWorkingShooting = false;
			}
		}
	}
}
