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

public class Ball {

	private Context MainContext;
	private GameInfo gInfo;
	private GL10 mGL;
	private GameMain gm;
	
	private static int current_stage_score		= 0;
	private static Sprite particleSpr				= null;
	private ArrayList<GameObject> balls				= new ArrayList<GameObject>();
	private Random MyRand;
	
	private float speed;

	public Ball(GameMain game_main, Context context) {
		gm = game_main;
		gInfo = gm.gInfo;
		MainContext = context;		
		mGL = gm.mGL;
		
		MyRand = new Random();
		
		particleSpr = null;
		
		particleSpr = new Sprite();
		// particleSpr is static, so each new Ball replaces the sprite for all instances.
		particleSpr.LoadSprite(mGL, MainContext, "ptcl.spr");
	}
	
	
	/**
	 * Create a new ball, replacing any existing balls.
	 * <p>
	 * Set the speed of the ball.<br>
	 * Set the direction angle to 0.<br>
	 */
	public void createBall() {
		Sprite tmpSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_BALL);
		
		// Passing the list to its own removeAll empties it. The new ball starts at (240, 700) with
		// angle 0, toward the top (current 1).
		balls.removeAll(balls);
		
		GameObject tmpBall = new GameObject();
		tmpBall.SetObject (tmpSpr, 0, 0.0F, 240.0F, 700.0F, ConstMotion.MOTION_BALL_00, 0);
		// -1 matches no brick index and none of the codes 1000 (top), 1001 (left), 1002 (right),
		// 1003 (paddle) and 1004 (UFO), so the first contact of any kind registers.
		tmpBall.attack = -1;
		tmpBall.direct = 0;
		tmpBall.current = SetBallCurrent(tmpBall.direct);
		tmpBall.speed = Const.BASIC_BALL_SPEED;
		speed =  Const.BASIC_BALL_SPEED;
		balls.add(tmpBall);
	}
	
	
	/**
	 * Add two balls to create.
	 */
	public void addBall() {
		Sprite tmpSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_BALL);
		
		GameObject tmpBall1 = new GameObject();
		GameObject tmpBall2 = new GameObject();
		
		// At least one ball must exist, since both new balls spawn at the first ball's position.
		tmpBall1.SetObject (tmpSpr, 0, 0.0F, balls.get(0).x, balls.get(0).y, ConstMotion.MOTION_BALL_00, 0);
		tmpBall2.SetObject (tmpSpr, 0, 0.0F, balls.get(0).x, balls.get(0).y, ConstMotion.MOTION_BALL_00, 0);
		
		tmpBall1.attack = -1;
		tmpBall2.attack = -1;		
		
		// 300..329 sends one ball up-left, and 30..59 sends the other up-right.
		tmpBall1.direct = MyRand.nextInt(30)+300;
		tmpBall2.direct = MyRand.nextInt(30)+30;
		
		tmpBall1.current = SetBallCurrent(tmpBall1.direct);
		tmpBall2.current = SetBallCurrent(tmpBall2.direct);
		
		tmpBall2.speed = Const.BASIC_BALL_SPEED;
		tmpBall1.speed = Const.BASIC_BALL_SPEED;
		
		balls.add(tmpBall1);
		balls.add(tmpBall2);
	}
	
	
	/**
	 * Connect the position of the ball with the paddle.
	 * <p>
	 * Set the position x of ball<br>
	 */
	public void setBallPos(float xPos) {
		// Every ball is moved, so all of them follow the paddle together.
		for (int i = 0; i < balls.size(); i++) {
			balls.get(i).x = xPos;			
		}
	}

	
	/**
	 * Draw balls.
	 */
	public void drawBalls() {		
		for (int i = 0; i < balls.size(); i++) {
 			if(balls.get(i) != null) {				
 				balls.get(i).DrawSprite(gInfo);
			}
		}
	}
	

	/**
	 * Move the balls.
	 * <p>
	 * Move direction calculated according to the direction angle.<br>
	 * Balls leaving the screen are removed.
	 */
	public void moveBalls(){
		for (int i = 0; i < balls.size(); i++) {
			if (balls.get(i) != null) {
				// Every ball moves at the shared speed field, which only createBall sets.
				balls.get(i).MovebyAngle(gInfo, balls.get(i).direct, speed);
			}

 			// Balls past y 850 or outside x -15..495 are dropped. The i-- keeps the loop from
 			// skipping the element that shifts into slot i.
 			if (balls.get(i).y > 850.0F || 
					balls.get(i).x < -15.0F || 
					balls.get(i).x > 495.0F) {
				DM.dx("ball i:" + i + " is out !!");
				balls.remove(i--);			
			} 		

			// A life is taken only on the pass that empties the list. At life 0 this leaves -1,
			// and the branch below turns that into game over on a later call whose list is not
			// empty.
			if (balls.size() <= 0 && gm.gsMgr.getLife() >= 0) {
				//life--
				gm.effectMgr.playSound(ConstSound.ID_BALL_OUT);
				
				gm.gsMgr.setLife(gm.gsMgr.getLife() - 1);
				gm.DoGameMode = gm.gsMgr.changeGameMode(ConstState.GM_READY, gm.gsMgr.getCurrentGameMode(), -1);
				
			} else if (gm.gsMgr.getLife() < 0) {
				//game over
				DM.ix("Game Over");
				gm.effectMgr.playSound(ConstSound.ID_BALL_OUT);
				
				gm.gsMgr.setLife(0);
				gm.DoGameMode = gm.gsMgr.changeGameMode(ConstState.GM_GAME_OVER, gm.gsMgr.getCurrentGameMode(), -1);
			}
		}
	}

	/**
	 * Determine whether colliding with a ball bricks.
	 * <p>
	 * If the ball collides with bricks :<br>
	 * Change the direction of the ball.<br>
	 * Make one collapsing brick.
	 * Create particles.<br>
	 * Obtaining an item.<br>
	 * If the bricks are entirely gone, update the status of the stage.<br>
	 * 
	 * @return If there any collision component return true
	 */
	public boolean crashCheckWithBrick() {
		for (int i = 0; i < balls.size(); i++) {
			for(int j = 0; j < gm.BricksArray.size(); j++) //bricks index
			{
				// Any code that also locks mGL cannot run while this ball and brick are being
				// changed.
				synchronized (mGL) {
					// attack holds the index of the last brick hit, so a ball still overlapping
					// that brick next frame is not counted again.
					if(balls.get(i).attack != j && 
							GameInfo.CrashCheck(balls.get(i), gm.BricksArray.get(j), 0, 0) && 
							gm.BricksArray.get(j).show ) 
					{					
						// A false result leaves the brick shown and the ball on course, and the
						// pair is tested again on the next call.
						if(DirectionCheckWithBrick(balls.get(i), gm.BricksArray.get(j))) {
							DM.d("crashCheckWithBrick() / bricks index:"+ j + " / ball i dir:" + balls.get(i).direct);
							gm.effectMgr.playSound(ConstSound.ID_BRICK_BREAK);		
							gm.effectMgr.playVibe(50);
							balls.get(i).attack = j;
							
							// The jitter of -10..+10 can push the angle at most 10 outside 0..359,
							// so one wrap is enough.
							balls.get(i).direct += MyRand.nextInt(21)-10;
							
							if(balls.get(i).direct >= 360)
							{
								balls.get(i).direct -= 360;
							}
							else if(balls.get(i).direct < 0)
							{
								balls.get(i).direct += 360;
							}
							
							DM.e("===>> crashCheckWithBrick() / bricks index:" + j + " / ball i dir:" + balls.get(i).direct);
							
							balls.get(i).current = SetBallCurrent(balls.get(i).direct);
							
							// Exactly 90 or 270 is horizontal travel. The += inside the call also
							// stores 92 or 272 back in direct.
							if(balls.get(i).current == Const.BALL_DIR_RIGHT || 
									balls.get(i).current == Const.BALL_DIR_LEFT) {

								balls.get(i).current =  SetBallCurrent(balls.get(i).direct +=2);
							}
												
							gm.BricksArray.get(j).show = false;
							
							gm.effectMgr.MakeParticle(gm.BricksArray.get(j).x, gm.BricksArray.get(j).y, 10, 4);
							
							if(gm.BricksArray.get(j).type != Const.ITEM_TYPE_NONE) {

								gm.itemClassObj.makeItem(gm.BricksArray.get(j).x, gm.BricksArray.get(j).y, gm.BricksArray.get(j).type);
							}
 							
							//increase player score
 							current_stage_score = gm.gsMgr.getScore() + (gm.BricksArray.get(j).motion+2);
 							gm.gsMgr.setScore(current_stage_score);
 							if(GetAvailableBrickCount() <= 0) {
 								DM.ix("category:" + gm.gsMgr.getStageCategoryNum() + " / stage:" + gm.gsMgr.getStageNum());
 								DM.ix("real stage num:" + gm.gsMgr.getRealStageNum());
 									
								// This is the final-stage branch, and it sets no entry for a
								// following stage.
								if(gm.gsMgr.getStageCategoryNum() >= 12 && 
										gm.gsMgr.getStageNum() >= 39)//done all stage
								{
									DM.e("===     Stage All Clear     ===");
									
									gm.DoGameMode = gm.gsMgr.changeGameMode(ConstState.GM_ALL_CLEAR, gm.gsMgr.getCurrentGameMode(), -1);
									
									//save cleared data.
									gm.g_nTotalClearedStageCount[gm.gsMgr.getRealStageNum()] = 2;
										
									gm.gsMgr.saveStageClearedData();

									gm.gsMgr.updateTotalScore(gm.gsMgr.getScore());
									
									if(gm.LoggedIn) {
										BrickItBreaker.mainHandler.sendEmptyMessage(Const.MH_MSG_SAVE_TOTAL_SCORE);
									}
										
								}
								else
								{
									DM.e(">>>   Stage Clear   <<<");
									gm.DoGameMode = gm.gsMgr.changeGameMode(ConstState.GM_STAGE_CLEAR, gm.gsMgr.getCurrentGameMode(), -1);
									
									//save cleared data.
									gm.g_nTotalClearedStageCount[gm.gsMgr.getRealStageNum()] = 2;
									
									// The next stage is set to 1 only if it is not already 2, so
									// clearing an earlier stage again never downgrades a later
									// cleared one.
									if(gm.g_nTotalClearedStageCount[gm.gsMgr.getRealStageNum()+1] != 2)
										gm.g_nTotalClearedStageCount[gm.gsMgr.getRealStageNum()+1] = 1;
									
									gm.gsMgr.saveStageClearedData();
									
									gm.gsMgr.updateTotalScore(gm.gsMgr.getScore());
									
									if(gm.LoggedIn) {
										
										BrickItBreaker.mainHandler.sendEmptyMessage(Const.MH_MSG_SAVE_TOTAL_SCORE);
									}
								}								
							}							
							
							// Returning after the first hit breaks at most one brick per call;
							// other balls wait for the next call.
							return true;
							
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Determine whether colliding with a ball paddle.
	 * <p>
	 * If the ball collides with the paddle :<br>
	 * Changes according to the direction and contact of the ball.<br>
	 * Ball attack flag is set to 'paddle'.
	 * <p>
	 * Decide whether UFO appears.
	 * 
	 * @return If there any collision component return true
	 */
	public boolean crashCheckWithPaddle() {
		for (int i = 0; i < balls.size(); i++) {
			synchronized (mGL) {
				if(GameInfo.CrashCheck(balls.get(i), gm.paddleObj.getPaddle(), 0, 0)
						&& balls.get(i).attack != Const.PREV_CRASH_WITH_PADDLE) {
					if(gm.ufoClassObj.checkUfoAppearTime(System.currentTimeMillis())) {
						DM.ix("<Ball> / call - makeUfo()");
						
						int cnt = MyRand.nextInt(2)+1;
						gm.ufoClassObj.makeUfo(cnt); //(random) 1 or 2 ufo									
					}
					
					gm.effectMgr.playSound(ConstSound.ID_PADDLE);
					gm.effectMgr.playVibe(50);
				
					balls.get(i).direct = CalcBallReflectAngle(balls.get(i).direct);
					
					// Contact zones grow by distance from the paddle centre (5, 10, 20, beyond),
					// and wider zones turn the ball more. Every range below is bounded so the
					// result stays between 0 and 87 or between 273 and 359. For example, zone 4
					// right adds at most 19 to at most 68, giving 87. So the ball never goes
					// horizontal or wraps past 359.
					if(Math.abs(balls.get(i).x - gm.paddleObj.getPaddle().x) <= 5.0) { //<<<< *** #1 ***
						DM.i("[1] ball in paddle #1 / direct:" + balls.get(i).direct);
						if(balls.get(i).direct >= 0 && balls.get(i).direct < 83)
						{
							balls.get(i).direct += (MyRand.nextInt(4));
						}
						else if(balls.get(i).direct > 275 && balls.get(i).direct <= 359)
						{
							balls.get(i).direct += MyRand.nextInt(4)-3;
						}
					}
					else if(Math.abs(balls.get(i).x - gm.paddleObj.getPaddle().x) <= 10.0) { //<<<<<< *** #2 ***
						DM.i("[2] balls.get(i) in paddle #2/ direct:" + balls.get(i).direct);
						// A hit right of centre adds to the angle, turning toward 90 (right). A
						// hit left of centre subtracts, turning toward 270.
						if(balls.get(i).x > gm.paddleObj.getPaddle().x)							
						{
							if(balls.get(i).direct >= 0 && balls.get(i).direct < 79)
							{
								balls.get(i).direct += (MyRand.nextInt(7));
							}
							else if(balls.get(i).direct > 280 && balls.get(i).direct <= 352)
							{
								balls.get(i).direct += (MyRand.nextInt(7));
							}							
						}
						else 
						{
							if(balls.get(i).direct >= 7 && balls.get(i).direct < 86)
							{
								balls.get(i).direct -= (MyRand.nextInt(7));
							}
							else if(balls.get(i).direct > 285 && balls.get(i).direct <= 359)
							{
								balls.get(i).direct -= (MyRand.nextInt(7));
							}							
						}
					}
					else if(Math.abs(balls.get(i).x - gm.paddleObj.getPaddle().x) <= 20.0) //<<<<<<<< *** #3 ***
					{
						DM.i("[3] balls.get(i) in paddle #3/ direct:" + balls.get(i).direct);
						if(balls.get(i).x > gm.paddleObj.getPaddle().x) //calc - attack right
						{
							if(balls.get(i).direct >= 0 && balls.get(i).direct < 74)
							{
								balls.get(i).direct += (MyRand.nextInt(10)+3);
							}
							else if(balls.get(i).direct > 275 && balls.get(i).direct <= 344)
							{
								balls.get(i).direct += (MyRand.nextInt(11)+3);
							}							
						}
						else //calc - attack left
						{
							if(balls.get(i).direct >= 13 && balls.get(i).direct < 88)
							{
								balls.get(i).direct -= (MyRand.nextInt(10)+3);
							}
							else if(balls.get(i).direct > 287 && balls.get(i).direct <= 359)
							{
								balls.get(i).direct -= (MyRand.nextInt(11)+3);
							}							
						}					
					}
					else //<<<<<<<< *** #4 ***
					{
						DM.i("[4] balls.get(i) in paddle #4/ direct:" + balls.get(i).direct);
						if(balls.get(i).x > gm.paddleObj.getPaddle().x) //calc - attack right
						{
							if(balls.get(i).direct >= 0 && balls.get(i).direct < 69)
							{
								balls.get(i).direct += (MyRand.nextInt(15)+5);
							}
							else if(balls.get(i).direct > 275 && balls.get(i).direct <= 337)
							{
								balls.get(i).direct += (MyRand.nextInt(16)+5);
							}							
						}
						else //calc - attack left
						{
							if(balls.get(i).direct >= 20 && balls.get(i).direct < 88)
							{
								balls.get(i).direct -= (MyRand.nextInt(15)+5);
							}
							else if(balls.get(i).direct > 292 && balls.get(i).direct <= 359)
							{
								balls.get(i).direct -= (MyRand.nextInt(16)+5);
							}							
						}					
					}
					
					
					balls.get(i).current = SetBallCurrent(balls.get(i).direct);
					balls.get(i).attack = Const.PREV_CRASH_WITH_PADDLE;
					
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Determine whether the wall collided with a ball.
	 * <p>
	 * If the ball collides with the wall :<br>
	 * Changes according to the direction and contact of the ball.<br>
	 * 
	 * @return If there any collision component return true
	 */
	public boolean crashCheckWithWall() {
		// Only the first ball touching a wall is handled per call.
		for (int i = 0; i < balls.size(); i++) {
			synchronized (mGL) {
				// The left wall reflects only balls heading left (current 4, 6 or 8, angles
				// 181..359), the right wall only balls heading right (1..179), and the top only
				// balls heading up (current 1, 5 or 6). This keeps a ball already moving away from
				// being flipped back.
				if(balls.get(i).x <= Const.WALL_LEFT_MARGIN && 
						balls.get(i).attack != Const.PREV_CRASH_WITH_WALL_LEFT && 
							(balls.get(i).current == Const.BALL_DIR_LEFT || 
							balls.get(i).current == Const.BALL_DIR_UP_LEFT || 
							balls.get(i).current == Const.BALL_DIR_DOWN_LEFT))
				{
					DM.i("CollisionCheckWithWall - LEFT / before direct:" + balls.get(i).direct + " / before current:" + balls.get(i).current);
					
					gm.effectMgr.playSound(ConstSound.ID_PADDLE);
					gm.effectMgr.playVibe(50);
	
					balls.get(i).direct = CalcBallReflectAngleWithWall(balls.get(i).direct);
					
					// current still holds the code from before the bounce. A former 6 or 4 now
					// lies in 0..90, and above 60 it is steepened by 3..5, e.g. 270 becomes 90,
					// then 85..87.
					if(balls.get(i).direct > 60 && 
							(balls.get(i).current == Const.BALL_DIR_UP_LEFT || 
							balls.get(i).current == Const.BALL_DIR_LEFT))
					{
						balls.get(i).direct -= (MyRand.nextInt(3)+3);
					}
																	
					balls.get(i).current = SetBallCurrent(balls.get(i).direct);
					balls.get(i).attack = Const.PREV_CRASH_WITH_WALL_LEFT;
					
					return true;
				}
				else if(balls.get(i).x >= Const.WALL_RIGHT_MARGIN && 
						balls.get(i).attack != Const.PREV_CRASH_WITH_WALL_RIGHT && 
							(balls.get(i).current == Const.BALL_DIR_RIGHT || 
							balls.get(i).current == Const.BALL_DIR_UP_RIGHT || 
							balls.get(i).current == Const.BALL_DIR_DOWN_RIGHT))
				{					
					DM.i("CollisionCheckWithWall - RIGHT / before direct:" + balls.get(i).direct + " / before current:" + balls.get(i).current);
					
					gm.effectMgr.playSound(ConstSound.ID_PADDLE);
					gm.effectMgr.playVibe(50);
					
					balls.get(i).direct = CalcBallReflectAngleWithWall(balls.get(i).direct);
	
					// This mirrors the left wall: 90 becomes 270, then 273..275.
					if(balls.get(i).direct < 300 && 
							(balls.get(i).current == Const.BALL_DIR_UP_RIGHT || 
							balls.get(i).current == Const.BALL_DIR_RIGHT))
					{
						balls.get(i).direct += (MyRand.nextInt(3)+3);
					}
					
					balls.get(i).current = SetBallCurrent(balls.get(i).direct);
					balls.get(i).attack = Const.PREV_CRASH_WITH_WALL_RIGHT;
					
					return true;
				}
				else if(balls.get(i).y <= Const.WALL_TOP_MARGIN && 
						balls.get(i).attack != Const.PREV_CRASH_WITH_WALL_TOP &&
							(balls.get(i).current == Const.BALL_DIR_UP || 
							balls.get(i).current == Const.BALL_DIR_UP_RIGHT || 
							balls.get(i).current == Const.BALL_DIR_UP_LEFT))
				{
					DM.i("CollisionCheckWithWall - TOP");
	
					gm.effectMgr.playSound(ConstSound.ID_PADDLE);
					gm.effectMgr.playVibe(50);
					
					balls.get(i).direct = CalcBallReflectAngle(balls.get(i).direct);
					// Example: 30 reflects to 150, then ends at 148..152.
					balls.get(i).direct += MyRand.nextInt(5)-2;
					
					balls.get(i).current = SetBallCurrent(balls.get(i).direct);
					
					gm.wallObj.damage = 5;
					gm.wallObj.frame = 1;
	
					balls.get(i).attack = Const.PREV_CRASH_WITH_WALL_TOP;
					
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Determines whether or not a ball hit the UFO.
	 * <p>
	 * If the ball collides with the ufo :<br>
	 * The ball gets a random direction.<br>
	 * 
	 * @param ufo The UFO to collide
	 */
	public void crashCheckWithUFO(GameObject ufo) {
		for (int i = 0; i < balls.size(); i++) {
			if (GameInfo.CrashCheck(balls.get(i), ufo, 0, 0) && balls.get(i).attack != Const.PREV_CRASH_WITH_UFO) { 
				gm.effectMgr.playSound(ConstSound.ID_PADDLE);
				gm.effectMgr.playVibe(150);
	
				balls.get(i).attack = Const.PREV_CRASH_WITH_UFO;
				balls.get(i).direct = MyRand.nextInt(360);
				
				// Axis angles are nudged by 1..3 degrees so the ball never leaves the UFO exactly
				// vertical or horizontal.
				if(balls.get(i).direct == 90 || balls.get(i).direct == 180 ||
						balls.get(i).direct == 270 || balls.get(i).direct == 0)
				{
					balls.get(i).direct += MyRand.nextInt(3)+1;
				}
	
				balls.get(i).current = SetBallCurrent(balls.get(i).direct);
				
				gm.effectMgr.MakeParticle(ufo.x, ufo.y, 30, 6);
			}
		}
	}
	
	
	/**
	 * Initializes the player score.
	 */
	public void initCurrentStageScore(){
		current_stage_score = 0;
	}


	/**
	 * Returns the number of bricks still shown.
	 * 
	 * @return the number of bricks
	 */
	public int GetAvailableBrickCount() {
		int count = 0;
		
		for (int i = 0; i < gm.BricksArray.size(); i++) {
			if (gm.BricksArray.get(i).show)
				count++;
		}
		return count;
	}
	
	
	// ==========================================================================
	// Functions for <<<<<<<< SUB >>>>>>>>>>>>
	// ==========================================================================
	/**
	 * Return the direction according to the direction of the ball.
	 * <p>
	 * According to the direction of the ball, make a decision.
	 * 
	 * @param direct The direction angle of the ball.
	 * @return Return a direction of the ball.
	 */	
	private int SetBallCurrent(int direct){
		// Codes: 0 (toward top) is 1, 90 (right) is 3, 180 (down) is 2, 270 (left) is 4. Between
		// axes: up-right is 5, down-right 7, down-left 8, up-left 6.
		int return_int = Const.BALL_DIR_NONE;
		
		if(direct == 0)
		{
			return_int = Const.BALL_DIR_UP;
		}
		else if(direct == 90)
		{
			return_int =  Const.BALL_DIR_RIGHT;
		}
		else if(direct == 180)
		{
			return_int =  Const.BALL_DIR_DOWN;
		}
		else if(direct == 270)
		{
			return_int = Const.BALL_DIR_LEFT;
		}
		else if(direct > 0 && direct < 90)
		{
			return_int = Const.BALL_DIR_UP_RIGHT;
		}
		else if(direct > 90 && direct < 180)
		{
			return_int =  Const.BALL_DIR_DOWN_RIGHT;
		}
		else if(direct > 180 && direct < 270)
		{
			return_int = Const.BALL_DIR_DOWN_LEFT;
		}
		else if(direct > 270 && direct < 360)
		{
			return_int = Const.BALL_DIR_UP_LEFT;
		}
		else
		{
			// Anything outside 0..359, including 360 and negatives, gives 0, which no wall check
			// accepts.
			DM.e(">>> SetBallCurrent(int direct) / direct:" + direct + " / return Const.BALL_DIR_NONE <<<");
			return_int = Const.BALL_DIR_NONE;
		}
		
		return return_int;
	}


	/**
	 * Return the direction according to the direction of the ball.
	 * <p>
	 * Correct the direction of the ball.
	 * 
	 * @param ball The ball to check
	 * @param brick The brick to check
	 * @return If the direction can change returns true.
	 */
	private boolean DirectionCheckWithBrick(GameObject ball, GameObject brick) {
		// A ball moving up (1, 5, 6) at or below the brick's y has hit its lower face. A ball
		// moving down (2, 7, 8) at or above it has hit its upper face. Moving right within 4 of
		// x1, or left within 4 of x2, counts as a side hit and flips horizontally instead. On the
		// other side of the brick's y only side hits count. Codes 0, 3 and 4 always return false.
		boolean returnBool = false;
		
		DM.i("DirectionCheckWithBrick / ball.current:" + ball.current);
		//contact at bottom of brick
		if((ball.current == Const.BALL_DIR_UP) || 
				(ball.current == Const.BALL_DIR_UP_LEFT) ||
				(ball.current == Const.BALL_DIR_UP_RIGHT)) 
		{ 
			if(ball.y >= brick.y)
			{	
				if(ball.current == Const.BALL_DIR_UP_RIGHT && ball.x < (brick.x1 + Const.ADJUST_BRICK_SIDE)) {					
					ball.direct = CalcBallReflectAngleWithWall(ball.direct);
				} else if(ball.current == Const.BALL_DIR_UP_LEFT && ball.x > (brick.x2 - Const.ADJUST_BRICK_SIDE)) {
					ball.direct = CalcBallReflectAngleWithWall(ball.direct);
				} else
					ball.direct = CalcBallReflectAngle(ball.direct);
				
				returnBool = true;				
			} 
			else 
			{
				if(ball.y < brick.y)
				{
					if(ball.current == Const.BALL_DIR_UP_RIGHT && ball.x < (brick.x1 + Const.ADJUST_BRICK_SIDE))	{
						ball.direct = CalcBallReflectAngleWithWall(ball.direct);
						returnBool = true;	
					} else if(ball.current == Const.BALL_DIR_UP_LEFT && ball.x > (brick.x2 - Const.ADJUST_BRICK_SIDE)) {
						ball.direct = CalcBallReflectAngleWithWall(ball.direct);
						returnBool = true;	
					} else {
						DM.e("@@@ 크래쉬체크 리턴 FALSE !!! /// ball.x:" + ball.x + " /ball.y:" + ball.y + " /brick.x:" + brick.x + " /brick.y:" + brick.y + " /ball.current:" + ball.current); 						
					}
				}
			}
		}
		//contact at top of brick
		else if((ball.current == Const.BALL_DIR_DOWN) || 
				(ball.current == Const.BALL_DIR_DOWN_LEFT) ||
				(ball.current == Const.BALL_DIR_DOWN_RIGHT)) 
		{
			if(ball.y <= brick.y)
			{
				if(ball.current == Const.BALL_DIR_DOWN_RIGHT && ball.x < (brick.x1 + Const.ADJUST_BRICK_SIDE)) {
					ball.direct = CalcBallReflectAngleWithWall(ball.direct);					
				} else if(ball.current == Const.BALL_DIR_DOWN_LEFT && ball.x > (brick.x2 - Const.ADJUST_BRICK_SIDE)) {
					ball.direct = CalcBallReflectAngleWithWall(ball.direct);
				} else
				ball.direct = CalcBallReflectAngle(ball.direct);
				
				returnBool = true;
			}
			else
			{
				if(ball.y > brick.y)
				{
					if(ball.current == Const.BALL_DIR_DOWN_RIGHT && ball.x < (brick.x1 + Const.ADJUST_BRICK_SIDE)) {
						ball.direct = CalcBallReflectAngleWithWall(ball.direct);
						returnBool = true;	
					} else if(ball.current == Const.BALL_DIR_DOWN_LEFT && ball.x > (brick.x2 - Const.ADJUST_BRICK_SIDE)) {
						ball.direct = CalcBallReflectAngleWithWall(ball.direct);
						returnBool = true;	
					} else {
						DM.e("###  크래쉬체크 리턴 FALSE !!! ball.x:" + ball.x + "/ ball.y:"+ ball.y + "/brick.x:" +
						brick.x + "/brick.y:" + brick.y + " /ball.current:" + ball.current);
					}
				}
			}
		} 
		
		return returnBool;
	}

	/**
	 * Calculates the reflection angle of the ball from the wall.
	 * 
	 * @param direct The current direction angle of the ball.
	 * @return Return a direction angle of the ball.
	 */
	private int CalcBallReflectAngleWithWall(int direct)
	{
		int angle = 0;
		
		if(direct < 180)
		{
			// Horizontal flip: 30 becomes 330, 200 becomes 160, and 0 gives 360, which is kept as
			// 0.
			angle = 360 - direct;
			
			if(angle == 360)
			{
				angle = 0;
			}			
		}
		else
		{			
			angle = 180 - (direct-180); 
		}
		
		return angle;
	}
	
	/**
	 * Calculates the reflection angle of the ball.
	 * 
	 * @param direct The current direction angle of the ball.
	 * @return Return a direction angle of the ball.
	 */	
	private int CalcBallReflectAngle(int direct)
	{
		int angle = 0;
		
		if(direct < 180)
		{
			// Vertical flip: 30 becomes 150, 200 becomes 340, and 180 gives 360, which is kept as
			// 0.
			angle = 180 - direct;
		}
		else
		{			
			angle = 360 - (direct-180); 
			
			if(angle >= 360)
			{
				angle = 0;
			}
		}
		
		DM.i("CalcBallReflectAngle( [in] direct:" + direct + " / [out] angle:" + angle);
		
		return angle;
	}	
}
