/*
 * Runs a brick-breaking game on a SurfaceView. An inner GameThread locks the surface canvas each
 * frame and, while holding the SurfaceHolder as a monitor, moves any falling item, the fragments
 * and the ball, checks collisions and redraws the whole scene. Touch input on the UI thread takes
 * the same monitor to steer the paddle, launch the ball, leave the end screens and swap the
 * background. Much of the state is static and shared between the view, the thread and the item
 * timers: screen size, brick metrics, lives, settings, the sound pool and the stage number. Stages
 * are built from seven data tables of 40 stages each, progress is written to a private file on
 * every clear, and item effects are switched off later by delayed messages to itemHandler.
 */
package com.zaldenia.brickitbreaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.zaldenia.brickitbreaker.stagedata.Stage001;
import com.zaldenia.brickitbreaker.stagedata.Stage002;
import com.zaldenia.brickitbreaker.stagedata.Stage003;
import com.zaldenia.brickitbreaker.stagedata.Stage004;
import com.zaldenia.brickitbreaker.stagedata.Stage005;
import com.zaldenia.brickitbreaker.stagedata.Stage006;
import com.zaldenia.brickitbreaker.stagedata.Stage007;
import com.zaldenia.brickitbreaker.util.DM;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * The surface callbacks drive the thread: surfaceCreated starts it, and surfaceDestroyed stops its
 * loop and unloads the sound effects.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	Context mContext;
	/**
	 * Assigned by the GameThread constructor to the Handler passed in, so it always refers to the
	 * most recently built thread's handler.
	 */
	private Handler mHandler;
	/**
	 * Set in InitGame from the vibrator system service and used by the collision checks, so it
	 * stays null until the first GameThread has been built.
	 */
	static Vibrator vibe;

	/**
	 * Also serves as the lock shared by the render loop, onTouchEvent and itemHandler's bullet
	 * removal, so those never touch game objects in the middle of a frame.
	 */
	SurfaceHolder mHolder ; 
	GameThread mThread;

	/**
	 * These are cumulative upper bounds on stgNum, one per stage data table of 40 stages.
	 * MakeStage picks the first table whose bound exceeds stgNum and subtracts the previous bound,
	 * so stgNum 95 is below 120 and loads Stage003 entry 15.
	 */
	private static final int	FIRST_LEVEL_MAX	= 40;
	private static final int	SECOND_LEVEL_MAX	= 80;
	private static final int	THIRD_LEVEL_MAX	= 120;
	private static final int	FOURTH_LEVEL_MAX	= 160; 
	private static final int	FIFTH_LEVEL_MAX	= 200;
	private static final int	SIXTH_LEVEL_MAX	= 240;
	private static final int	SEVENTH_LEVEL_MAX	= 280;

	// 첫 번째 배경 이미지 리소스 ID (배경 이미지는 연속된 ID 로 배치됨)
	private static final int	BACK_IMG_BASE	= 2130837508;

	/**
	 * Both are replaced by every InitGame, and the thread's constructor runs InitGame, so they
	 * already exist once the view's constructor returns.
	 */
	Reflector mReflector;
	Ball mBall;
	/**
	 * Scaled to half a brick width and drawn near the top-right corner; its size also defines the
	 * touch zone that reloads the background.
	 */
	Bitmap imgBackgroundReload;
	Random rnd = new Random();
	/**
	 * Offset added to BACK_IMG_BASE to pick a background resource. The constructor and MakeStage
	 * draw it from 0 to 19, and the reload touch draws it from 0 to 25.
	 */
	private int rndIdx;

	/**
	 * Taken from the default display by each GameThread constructor rather than from the surface
	 * size passed to surfaceChanged.
	 */
	public static int width;
	public static int height;
	/**
	 * The frame image is drawn this many pixels down, and the reload touch zone starts at the same
	 * y.
	 */
	static int frame_top = 50;
	
	//터치 좌표
	public static int xPos, yPos;

	/**
	 * Records the last paddle zone the ball hit, from -6 to +6; nothing in this class reads it.
	 */
	public static int reflectorZone;

	/**
	 * Holds one of GameThread's NONE, READY, GAME_END or STAGE_ALL_CLEARED. It is written by both
	 * the game thread and onTouchEvent, and overlay images are drawn only while it is above NONE.
	 */
	private int mGameStatus;
 
	/**
	 * Set when an item is caught, a stage is cleared or a drop roll succeeds with no item falling,
	 * and cleared again when a new item is spawned.
	 */
	public static boolean	bCanDrop	= false;	// 아이템 현재 떨어뜨릴수 있는 상태인지 여부

	static int brick_width;
	static int brick_height;
	static int margin_left;
	static int margin_top;
	static int margin_right;

	/**
	 * Starts at 6 for GameMode 0 or 1 and at 3 for any other mode; a V item adds one and each ball
	 * lost below the screen removes one.
	 */
	static int cntLife;
	
	/**
	 * Static and replaced from two threads: by MakeStage on the game thread and by a reload touch
	 * on the UI thread.
	 */
	static Bitmap imgBack;
	Bitmap imgItemBullet;
	
	/**
	 * Filled by loadSetting and left at 0 when no settings file exists. Sound and vibration run
	 * only while bSound or bVib is 0 or 1, GameSpeed 1 or 3 scales the ball speed, and ItemMode 2
	 * allows item drops before stage index 80.
	 */
	static int bSound, bVib, GameMode, GameSpeed, ItemMode;
	
	/**
	 * Created only when an item drops and read only while bDrawItem is true.
	 */
	public Item mItem;

	/**
	 * True while an item is falling; the run loop moves the item and DrawAll draws it only in that
	 * state.
	 */
	public static boolean bDrawItem = false;

	/**
	 * A new list per InitGame. DrawBullets adds bullets to it while itemB is set, and
	 * RemoveRemainBullets empties it.
	 */
	private ArrayList<Bullet> arrBulletList;

	/**
	 * Active item effects: itemS lets the ball pass through bricks without bouncing, itemL keeps
	 * the enlarged paddle, itemR bounces the ball anywhere along the paddle row, and itemB fires
	 * bullets. MoveItem leaves at most one of them set.
	 */
	boolean itemS, itemL, itemR, itemB;
	/**
	 * Incremented once per drawn frame; DrawBullets fires a bullet on each frame where it is a
	 * multiple of 20.
	 */
	private int counter = 0;

	/**
	 * Values of GameSpeed that MakeStage checks; SPEED_MEDIUM, like any other value, leaves the
	 * speed unscaled.
	 */
	private static final int SPEED_SLOW = 1;
	private static final int SPEED_MEDIUM = 2;
	private static final int SPEED_FAST = 3;
	
	/**
	 * Every message falls into the empty default case, so this handler ignores all messages.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
			default:
				break;
			}
		}
	};
	
	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that builds
	 * the view. The message codes are item types posted with a delay by MoveItem; each case
	 * switches its effect off again, and type 2 never gets a timer.
	 */
	Handler itemHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			DM.e("아이템 핸들러 메시지 임 ~~~~~~~~~~~~~~~~~~~~~~~~~ / msg.what:" + msg.what);
			switch(msg.what)
			{
			// Cases 1, 3, 4 and 5 arrive 5, 7, 7 and 5 seconds after the S, R, L and B items are
			// caught, unless a new catch of the same type cancels and reposts them.
			case 1:
				itemS = false;
				break;
			case 3:
				itemR = false;
				break;
			case 4:
				DM.i("<GameView> / itemHandler / case 4:" );
				itemL = false;
				mReflector.ResetReflector();
				break;
			case 5:
				DM.i("<GameView> / item Handler / case 5:");
				// The game loop walks the bullets while it holds mHolder.
				synchronized (mHolder) {
					itemB = false;
					RemoveRemainBullets();
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * The order matters: settings must load before GameThread is built, because that constructor
	 * runs InitGame and MakeStage, which read GameMode and GameSpeed. It also means bitmaps,
	 * paddle, ball and bricks all exist before the surface appears.
	 */
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		DM.i("<GameView.java> / GameView() - Constructor / call - admob ads request!");

		SurfaceHolder holder = getHolder(); 
		holder.addCallback(this);	//SurfaceHolder.Callback 의 메소드 호출할 핸들러 설정
		mHolder = holder; 
		mContext = context;
		
		// Its boolean result is ignored; when no file exists, the static settings keep their
		// previous values, which start at 0.
		loadSetting();
		
		DM.i("SOUND & VIB. Check / bSound:" + bSound + " / bVib:" + bVib + " / SPEED:" + GameSpeed + " / ItemMode:" +ItemMode);
		
	    mGameStatus = GameThread.NONE;
	    // Picks the first background from 0 to 19; InitGame reads it when the thread constructor
	    // runs just below.
	    rndIdx = rnd.nextInt(20);
		
	    // This handler only logs, and it becomes the outer mHandler through the GameThread
	    // constructor.
	    mThread = new GameThread(holder, context, new Handler() {
			@Override
			public void handleMessage(Message m) {
				DM.i("핸들러 1; - GameView start ~~~");
			}
		});

		setFocusable(true);
	}
	
	
	// 컨피그 데이터 로드
	private boolean loadSetting() {
		
		// The file holds fields separated by "|" in the order sound, vibration, mode, speed, item
		// mode. The first two are required and the rest are optional, so "0|1|2|3" sets bSound 0,
		// bVib 1, GameMode 2 and GameSpeed 3, and leaves ItemMode unchanged. A missing file throws
		// FileNotFoundException, which is caught here as an IOException.
		FileInputStream input;
		boolean bLoaded = false;
		try {
			input = mContext.openFileInput("BrickItBreaker_Setting");
			// The buffer is sized from available() and filled by a single read call.
			byte[] settingData = new byte[input.available()];
			// An empty file reads 0 bytes, not -1, and keeps the statics as they are.
			if(input.read(settingData) > 0)
			{
				input.close();
				// The pipe is escaped because split takes a regular expression, in which a bare
				// "|" means alternation.
				String[] strBuffer = new String(settingData).split("\\|");
				bSound = Integer.parseInt(strBuffer[0]);
				bVib = Integer.parseInt(strBuffer[1]);
				
				if (strBuffer.length > 2)
					GameMode = Integer.parseInt(strBuffer[2]);
				if (strBuffer.length > 3)
					GameSpeed = Integer.parseInt(strBuffer[3]);
				if (strBuffer.length > 4)
					ItemMode = Integer.parseInt(strBuffer[4]);
				
				bLoaded = true;
			}
		} catch (IOException e) {
		}
		// True only when at least one byte was read and the two required fields were parsed.
		return bLoaded;
	}


	/**
	 * Size changes are ignored, since all geometry comes from the display size read in the
	 * GameThread constructor.
	 */
	public void surfaceChanged(SurfaceHolder holder, 
			int format, int width, int height) {
		DM.i("surfaceChanged()");
	}

	/**
	 * A Java Thread can be started only once, so when the surface is created again after being
	 * destroyed, start throws IllegalThreadStateException and the catch builds and starts a fresh
	 * thread instead.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		DM.i("surfaceCreated() - call 'mThread.start'");
		try{
			mThread.start();
		}
		catch(Exception e)
		{
			restartGame();
		}
	}

	/**
	 * stopThread only ends the loop after its current frame; no join is done here. The pool itself
	 * is released by the next InitGame.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		DM.i("surfaceDestroyed()");
		mThread.stopThread();
		
		sndPool.unload(sfxBrickBreak);
		sndPool.unload(sfxBallBounce);
		sndPool.unload(sfxStart);
		sndPool.unload(sfxEnd);
	}
	
	/**
	 * Clears canRun, so the loop exits after the frame it is in.
	 */
	public void stopGame() {
		DM.i("stopGame()");
		mThread.stopThread();
	}
	
	/**
	 * The loop checks isWait only after posting a frame, so it finishes the current frame and then
	 * waits until resumeThread or stopThread notifies it.
	 */
	public void pauseGame() {
		DM.i("pauseGame()");
		mThread.pauseThread();
	}

	/**
	 * Clears isWait and wakes a waiting loop.
	 */
	public void resumeGame() {
		DM.i("resumeGame()");
		mThread.resumeThread();
	}

	public void restartGame() {
		DM.i("restartGame()");
		// stopThread only clears canRun and notifies, so join waits for the old thread to leave
		// its current frame before the new one's InitGame replaces the ball, paddle and sounds.
		mThread.stopThread();	//일단 이전 스레드 완전 종료 시킨 다음
		try {
			mThread.join();
		} catch (InterruptedException e) {}
		// A new GameThread runs InitGame again, which resets lives, paddle, ball, bullets and
		// sounds, and then MakeStage for the current stgNum. Each thread owns its own brick and
		// fragment lists, so the new stage starts with only its own bricks.
		mThread = null;
		mThread = new GameThread(mHolder, mContext, new Handler() {
				@Override
				public void handleMessage(Message m) {
					DM.i("핸들러 2 - restartGame()");
				}
			});
		mThread.start(); //새로운 마음으로 다시 스타트
		
	}	
	
	/**
	 * Down and move events steer the paddle and leave the READY or end screens under the mHolder
	 * lock. Up events launch a resting ball and can reload the background. It always returns true
	 * so the view keeps receiving the rest of the gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int rX, rY;
		if(event.getAction() == MotionEvent.ACTION_DOWN ||
		   event.getAction() == MotionEvent.ACTION_MOVE)
		{
			synchronized(mHolder) {
				xPos = (int) event.getX();
				yPos = (int) event.getY();
				
				mReflector.x = xPos;
				// Clamps the paddle centre to the range from half_w to width - half_w, so with
				// width 480 and half_w 40 a touch at x 10 puts it at 40 and a touch at 470 puts it
				// at 440.
				if(mReflector.x < mReflector.half_w) {
					mReflector.x = mReflector.half_w;
				}
				if(mReflector.x > (width - mReflector.half_w))
				{
					mReflector.x = width - mReflector.half_w;
				}
				// Leaving READY for NONE hides the ready image, because DrawMessage is only called
				// while the status is above NONE.
				if(event.getAction() == MotionEvent.ACTION_DOWN &&
				   		mGameStatus == GameThread.READY )
  				{
					DM.i("in onTouchEvent() - 레디 상태에서 터치함 - mGameStatus 를 NONE 으로 ");
					mGameStatus = GameThread.NONE;
				}
				
				// On the GAME_END or STAGE_ALL_CLEARED screen, a tap sends message 0 to the
				// activity's exit handler.
				if(event.getAction() == MotionEvent.ACTION_DOWN &&
				   		(mGameStatus == GameThread.GAME_END || mGameStatus == GameThread.STAGE_ALL_CLEARED ))
				{
					DM.i("in onTouchEvent() -  종료상태에서 터치함 mGameStatus 를 NONE 로 => StopGame 처리");
					mGameStatus = GameThread.NONE;
					
					//엑티비티 핸들러를 호출해서 처리
					BrickBreakerActivity.mExitHandler.sendEmptyMessage(0);
					
				}
			}
		}
		
		// 공이 stop 상태가 아니라면 움직임 시킴 => NONE 상태일때는 레디 상태라는 것이므로
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			// The ball launches only once it is resting on the paddle.
			if(mGameStatus == GameThread.NONE && mBall.isMove==false)
			{
				// Launching happens on lift rather than on press, so dragging the paddle before
				// letting go positions the ball first.
				mBall.isMove = true;
			}
		}
		
		//Background Reload Zone - 터치해서 백그라운드 교체
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			rX = (int)event.getX();
			rY = (int)event.getY();
			
			// The zone matches the spot where DrawAll draws the button, plus half a brick height
			// of slack. With width 480, brick_width is 60, brick_height is 24 and the button is 30
			// by 30, so the zone covers x 438 to 480 and y 50 to 92.
			if((rX <= width && rX >= (width-imgBackgroundReload.getWidth()-(brick_height/2))) &&
				(rY >= frame_top && rY<=(frame_top+imgBackgroundReload.getHeight()+(brick_height/2))))
			{
				DM.i("<GameView> / touch up in background reload zone" );
				rndIdx = rnd.nextInt(26);
				// The decoded resource is scaled to the full screen right away, so DrawAll can
				// draw it at 0,0 without scaling.
				imgBack = BitmapFactory.decodeResource(mContext.getResources(), BACK_IMG_BASE + rndIdx);
				imgBack = Bitmap.createScaledBitmap(imgBack, width, height, true);
			}
			
		}

		return true;    
	 }
	
	/**
	 * Replaced by each InitGame after the previous pool is released; the four IDs below belong to
	 * whichever pool is current.
	 */
	static SoundPool sndPool;
	static int sfxBrickBreak, sfxBallBounce, sfxStart, sfxEnd;
	
	/**
	 * Zero-based and static, so it survives restartGame; the HUD shows it plus one.
	 */
	public static int stgNum;
	/**
	 * Index into the chosen stage table, equal to stgNum minus the previous table's upper bound.
	 */
	public int secondStgNum, thirdStgNum, fourthStgNum, fifthStgNum, sixthStgNum,
	seventhStgNum;
	
	/**
	 * Owns the game loop and all per-game objects; every per-frame method below runs on this
	 * thread inside the mHolder lock.
	 */
	public class GameThread extends Thread {
		Bitmap imgRemainBall;
		Bitmap imgReady;
		Bitmap imgGameEnd;
		Bitmap imgStageAllClear;
		Paint paint = new Paint();
		int reflector_bottom = 0;

		boolean canRun = true;
		boolean isWait = false;
		
		/**
		 * Only states above NONE make the loop call DrawMessage.
		 */
		static final int NONE = 0;
		static final int READY = 7;
		static final int GAME_END = 8;
		static final int STAGE_ALL_CLEARED = 10;
		
		/**
		 * The y of the paddle row: the screen height minus the ad height minus three brick
		 * heights. The paddle hit window and item catches are measured from it.
		 */
		int reflector_basic_y = 0;
		int adHeight = 0;
		/**
		 * Counts only bricks broken by the ball; bricks destroyed by bullets are not counted in
		 * score or totalScore.
		 */
		int score = 0;	// brick count
		/**
		 * Adds abs(mBall.sy) for each frame the ball moves, and the HUD shows it divided by 10.
		 */
		int distance = 0;
		int distance_y_bak = 0;
		/**
		 * Sum of the score values of the bricks the ball has broken.
		 */
		int totalScore = 0;
		int imgBackRsW = 0;
		int imgBackRsH = 0;
		

		ArrayList<Brick> mBrick;
		
		/**
		 * The brick width is width divided by brick_cnt_w + 1, leaving half a brick of margin on
		 * each side of a seven-brick row.
		 */
		int brick_cnt_w = 7;
		
		/**
		 * Equals SEVENTH_LEVEL_MAX, the total stage count across all seven tables.
		 */
		final int TOTAL_STAGE_COUNTER = 280;
		
		int[] sx = { -3, -2, 2, 3 };
		
		Bitmap imgFrame;
		int brockenBrickNum = 0;
		
		/**
		 * Particles spawned by MakeFrag and dropped by MoveFrag once they report dead.
		 */
		ArrayList<Frag> mFrag;
		SurfaceHolder mHolder; 
		Context mContext;
		
        /**
         * Reads the display size into the static width and height, chooses the ad height by
         * whether the width exceeds 320, then builds the game with InitGame and the stage with
         * MakeStage.
         */
        public GameThread(SurfaceHolder holder, Context context, 
                Handler handler) {
        	mBrick = new ArrayList<Brick>();
        	mFrag = new ArrayList<Frag>();
        	
        	mHolder = holder;
        	mContext = context;
        	mHandler = handler;
        	
        	WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        	Display disp = wm.getDefaultDisplay();
        	
        	width = disp.getWidth(); 
        	height = disp.getHeight(); 
        	
        	if(width > 320)	// HVGA 가 아닌 디바이스임
        		adHeight = BrickBreakerActivity.adWVGAHeight;
        	else
        		adHeight = BrickBreakerActivity.adHVGAHeight;
        	
        	DM.i("CONSTRUCTOR / width:" + width + " / height:" + height + " / adHeight:" + adHeight);
        	
        	InitGame ();
        	MakeStage();
        }
        
        /**
         * Each pass locks the canvas, updates and draws one frame while holding mHolder, posts it,
         * and then waits if paused. canRun is checked only at the top of each pass, so a stop
         * takes effect after the current frame.
         */
        public void run() {
        	DM.v("run()");
            while (canRun) {
                Canvas c = null; 
                try {
                    c = mHolder.lockCanvas(null);//이전단계에서 확보받은 캔버스 핸들러 얻고(락을 걸고)
                    // A surface that is gone gives no canvas: the frame is skipped until
                    // surfaceDestroyed's stopThread ends the loop.
                    if (c != null) synchronized (mHolder) {
                    	// Counted before drawing, so DrawBullets sees an increasing value on every
                    	// drawn frame.
                    	counter++;
                	       	
                    	if(bDrawItem == true)
                    		MoveItem();
            			MoveFrag();
                    	MoveBall();
                    	CollisionCheck();
                    	DrawAll(c);
                		
                    	// READY, GAME_END and STAGE_ALL_CLEARED are the only states above NONE,
                    	// and each has an overlay image.
                    	if ( mGameStatus > NONE ) 
                			DrawMessage( c );
                    }
                } finally { 
                    //아웃풋 하기 위해서 사용했던 캔버스핸들러 반납
                    if (c != null) {
                        // Runs in finally so a locked canvas is always posted and unlocked, even
                        // if an update step throws.
                        mHolder.unlockCanvasAndPost(c);
                    }
                }

                //일시 정지 상태면 대기
                synchronized (this) {
                    // wait must be called while holding this object's monitor; pauseThread,
                    // resumeThread and stopThread notify the same monitor to wake it.
                    if (isWait) {
                        try {
                            wait();
                        } catch (Exception e) {}
                    }
                }
            }
            DM.i("스레드 끝남 ~~~ ");
        }
        
        /**
         * Brick metrics must be computed first, because the reload button size and
         * reflector_basic_y depend on them, and the paddle must exist before the ball, which is
         * placed 20 pixels above it.
         */
        private void InitGame() {
        	//난이도 결정
        	if(GameMode == 0 || GameMode == 1)
        		cntLife = 6;
        	else cntLife = 3;
        	
        	// Starts with no item falling; bCanDrop is left unchanged.
        	bDrawItem = false;
        	
        	DM.e("mGameStatus 에 READY 할당 ``````````");
        	mGameStatus = READY;

        	// With width 480 this gives brick_width 60, brick_height 24, margin_left (480 - 420) /
        	// 2 = 30 and margin_top 72.
        	brick_width = width / (brick_cnt_w + 1);
        	brick_height = brick_width * 2 / 5;
        	
        	margin_left = (width - (brick_width * 7)) / 2;	
        	margin_top = brick_height * 3;//landscape:4 / protrate:3
        	
        	arrBulletList = new ArrayList<Bullet>();
        	
        	//Back
        	imgBack = BitmapFactory.decodeResource(mContext.getResources(), BACK_IMG_BASE + rndIdx);
        	// Scaled to the full screen so it can be drawn at 0,0.
        	imgBack = Bitmap.createScaledBitmap(imgBack, width, height, true);

        	//Background Frame
        	imgFrame = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.background_frame_01);
        	imgFrame = Bitmap.createScaledBitmap(imgFrame, width, height, true);

        	//Reload Button
        	imgBackgroundReload = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.background_reload);
        	imgBackgroundReload = Bitmap.createScaledBitmap(imgBackgroundReload, brick_width/2, brick_width/2, true);
        	
        	//Ready Image
        	imgReady = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ready);
        	imgReady = Bitmap.createBitmap(imgReady);

        	//GameEnd Image
        	imgGameEnd = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.end_game);
        	imgGameEnd = Bitmap.createBitmap(imgGameEnd);

        	//Stage All Cleared Image
        	imgStageAllClear = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.clearall);
        	imgStageAllClear = Bitmap.createBitmap(imgStageAllClear);
        	
        	//Item Bullet
        	imgItemBullet = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.frag1);
        	imgItemBullet = Bitmap.createBitmap(imgItemBullet);
        	
        	// For example, with height 800, brick_height 24 and an ad height of 50, the paddle row
        	// is at 800 - 50 - 72 = 678.
        	reflector_basic_y = height - adHeight - (brick_height * 3);
        	DM.i("InitGame() / stgNum:" + stgNum + " / width : " + width + " / height : " + height + "brick w:" + brick_width + " / brick h:" + brick_height);
        	mReflector = new Reflector( mContext, width/2, reflector_basic_y, width);
        	xPos = width / 2;
        	
        	// The ball's speed setting comes from GameSpeed; MakeStage sets its actual velocity
        	// afterwards.
        	mBall = new Ball(mContext, width/2, mReflector.y-20, width, height, GameSpeed);
        	distance_y_bak = mBall.y;
        	
        	paint.setAntiAlias(true);
    		paint.setColor(Color.WHITE);
    		paint.setTextSize(20);
    		paint.setStyle(Paint.Style.FILL_AND_STROKE);
    		paint.setShadowLayer(0.5f, 1, 1, Color.BLACK);
    		
    		// SOUND: the pool of an earlier thread is released before it is replaced.
    		if (sndPool != null)
    			sndPool.release();
    		// Allows up to five sounds at once on the music stream; load returns the IDs that play
    		// and unload use.
    		sndPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    		sfxBrickBreak = sndPool.load(mContext, R.raw.brickbreak, 1);
    		sfxBallBounce = sndPool.load(mContext, R.raw.ballbounce, 1);
    		sfxStart = sndPool.load(mContext, R.raw.start, 1);
    		sfxEnd = sndPool.load(mContext, R.raw.end, 1);
    		
    		// Vibrior
    		vibe = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

    		DM.i("InitGame() /reflector_basic_y:" + reflector_basic_y + "/ margin top:" + margin_top + "/ margin left:" + margin_left + "/ brick width:" + brick_width + "/ brich height:" + brick_height);
    		
    		sndPool.play(sfxStart, 1, 1, 0, 0, 0);
        }
     
        
    	/**
    	 * Appends the stage's bricks to mBrick without clearing the list, so it relies on the list
    	 * being empty, as it is for a new thread or after a stage clear. It also sets the stage's
    	 * background, puts the status back to READY and sets the ball speed.
    	 */
    	public void MakeStage() {
    		DM.i("MakeStage() / Ball sx:" + mBall.sx + " / Ball sy:" + mBall.sy);
    		// Draws a new background from 0 to 19 for each stage.
    		rndIdx = rnd.nextInt(20);
    		itemS = itemL = itemR = false; 
    		
    		DM.e("배경이미지 랜덤 인덱스 2 : " + rndIdx + "/ stgNum:" + stgNum);
    		// Keeps the index inside the last table: stgNum 280 becomes 279, which is Stage007
    		// entry 39.
    		if (stgNum == TOTAL_STAGE_COUNTER) {
    			DM.e("스테이지가 최대에  도달하여 조절함 ==> -1 처리");
    			stgNum-- ;
    		}
    		

    		imgBack = BitmapFactory.decodeResource(mContext.getResources(), BACK_IMG_BASE + rndIdx);
        	imgBack = Bitmap.createScaledBitmap(imgBack, width, height, true);
    		mGameStatus = READY;

    		DM.e("-------------- stgNum:" + stgNum);
    		if (stgNum < FIRST_LEVEL_MAX) {
    			DM.d("---->    첫번째 " + FIRST_LEVEL_MAX + " 스테이지 클래스 사용");
    			// Each brick entry holds three values, passed in order to the Brick constructor.
    			for (int i = 0; i < Stage001.StageData[stgNum].length; i++) {
    				mBrick.add(new Brick(mContext, Stage001.StageData[stgNum][i][0], Stage001.StageData[stgNum][i][1], Stage001.StageData[stgNum][i][2]));
    			}
    		}
    		else if(stgNum < SECOND_LEVEL_MAX) {
    			DM.d("---->    두번째 " + FIRST_LEVEL_MAX + " 스테이지 클래스 사용 / stgNum:" + stgNum);
    			// For example, stgNum 47 gives secondStgNum 7.
    			secondStgNum = stgNum - FIRST_LEVEL_MAX;
    			DM.i("secondStgNum:" + secondStgNum);
    			for (int i = 0; i < Stage002.StageData[secondStgNum].length; i++) {
        			mBrick.add(new Brick(mContext,
        									Stage002.StageData[secondStgNum][i][0],
        									Stage002.StageData[secondStgNum][i][1],
        									Stage002.StageData[secondStgNum][i][2]));
        		}
    		} else if(stgNum < THIRD_LEVEL_MAX) {
    			DM.d("--> 세번째 스테이지 클래스 사용 / stgNum : " + stgNum);
    			thirdStgNum = stgNum - SECOND_LEVEL_MAX;
    			DM.i("thirdStgNum:" + thirdStgNum);
    			for (int i = 0; i < Stage003.StageData[thirdStgNum].length; i++) {
        			mBrick.add(new Brick(mContext,
        									Stage003.StageData[thirdStgNum][i][0],
        									Stage003.StageData[thirdStgNum][i][1],
        									Stage003.StageData[thirdStgNum][i][2]));
        		} 
    		} else if(stgNum < FOURTH_LEVEL_MAX) {
    			DM.d("--> 네번째 스테이지 클래스 사용 / stgNum : " + stgNum);
    			fourthStgNum = stgNum - THIRD_LEVEL_MAX;
    			DM.i("fourthStgNum:" + fourthStgNum);
    			for (int i = 0; i < Stage004.StageData[fourthStgNum].length; i++) {
        			mBrick.add(new Brick(mContext,
					    					Stage004.StageData[fourthStgNum][i][0],
					    					Stage004.StageData[fourthStgNum][i][1],
					    					Stage004.StageData[fourthStgNum][i][2]));
        		}
    		}
    		else if(stgNum < FIFTH_LEVEL_MAX) {
    			DM.d("==> 다섯 번째 스테이지 클래스 사용 / stgNum : " + stgNum);
    			fifthStgNum = stgNum - FOURTH_LEVEL_MAX;
    			DM.i("fifthStgNum : " + fifthStgNum);
    			for (int i = 0; i < Stage005.StageData[fifthStgNum].length; i++) {
    				mBrick.add(new Brick(mContext,
    									Stage005.StageData[fifthStgNum][i][0],
    									Stage005.StageData[fifthStgNum][i][1],
    									Stage005.StageData[fifthStgNum][i][2]));
    			}
    		}
    		else if(stgNum < SIXTH_LEVEL_MAX) {
    			DM.d("<GameView.java> | sixthStgNum:" + sixthStgNum + " | stgNum : " + stgNum);
    			sixthStgNum = stgNum - FIFTH_LEVEL_MAX;
    			DM.i("sixthStgNum : " + sixthStgNum);
    			for (int i = 0; i < Stage006.StageData[sixthStgNum].length; i++) {
    				mBrick.add(new Brick(mContext,
    									Stage006.StageData[sixthStgNum][i][0],
    									Stage006.StageData[sixthStgNum][i][1],
    									Stage006.StageData[sixthStgNum][i][2]));
    			}
    		}
    		else {
    			DM.d("<GameView.java>  | in MakeStage() | seventhStgNum:" + seventhStgNum + " | stgNum : " + stgNum);
    			
    			seventhStgNum = stgNum - SIXTH_LEVEL_MAX;
    			DM.i("seventhStgNum : " + seventhStgNum);
    			for (int i = 0; i < Stage007.StageData[seventhStgNum].length; i++) {
    				mBrick.add(new Brick(mContext,
    									Stage007.StageData[seventhStgNum][i][0],
    									Stage007.StageData[seventhStgNum][i][1],
    									Stage007.StageData[seventhStgNum][i][2]));
    			}
    		}
    		
    		// Must run before the speed is set, because it forces sx to 1 and only flips the sign
    		// of the old sy.
    		ResetPosition();
    		// The base speed is -(stgNum + 4), capped at -7, so stage index 0 gives -4, index 2
    		// gives -6, and every index from 3 up gives -7.
    		mBall.sy = -(stgNum + 4);

    		if(mBall.sy < -7)
    			mBall.sy = -7;
    		
    		DM.i("mBall.sy:" + mBall.sy);
    		mBall.sx = 1;
    		DM.v("MakeState() / ball sx:" + mBall.sx + " / ball.sy:" + mBall.sy + " / GameSpeed:" + GameSpeed);
    		
    		//화면 해상도 대응 
    		if(height<480)			mBall.sy = mBall.sy * 2 /3;
    		else if(height>900)		mBall.sy = mBall.sy * 2;
    		
    			// Scaling uses integer division, which truncates toward zero. At height 320 on
    			// slow speed, stage 0 goes from -4 to -8/3 = -2 for the screen size and then to
    			// -4/3 = -1 for the speed; at height 1280 on fast speed, -7 becomes -14 and then
    			// -21.
    			if(GameSpeed == SPEED_SLOW) {	mBall.sy = mBall.sy*2/3; }
    			else if (GameSpeed == SPEED_FAST) {
    				mBall.sy = mBall.sy * 3 / 2;
    			}	
    		DM.d("MakeStage() / mBall.sy : " + mBall.sy);
    	}

    	
		/**
		 * Runs on the game thread inside a locked frame. When called from CollisionCheck, stgNum
		 * has already been incremented, so the saved stage is the next one to play.
		 */
		public void SaveStage() {
			DM.i("SaveStage / in <GameView.java>");
			// pauseGame and resumeGame both run before this frame ends, and the loop checks isWait
			// only afterwards, so the loop does not actually stop.
			pauseGame();
			
			StringBuffer strDataInfo = new StringBuffer();
			
			// ClearedLevel can only grow here, never shrink.
			if(Level.ClearedLevel < stgNum)
				Level.ClearedLevel = stgNum;
			
			// The record is stage|score|totalScore|distance|clearedLevel, for example
			// "5|48|960|1234|5", and MODE_PRIVATE replaces any earlier contents of the file.
			strDataInfo.append(stgNum)
					.append("|")
					.append(score)
					.append("|")
					.append(totalScore)
					.append("|")
			.append(distance)
			.append("|")
			.append(Level.ClearedLevel);
			try (FileOutputStream output = mContext.openFileOutput("BrickItBreaker",
			            Context.MODE_PRIVATE)) {
				output.write(strDataInfo.toString().getBytes());
			} catch (IOException e) {
				DM.e("fail to SAVE");
			}
			resumeGame();
		}
        	
    	/**
    	 * Used at every stage start and after a lost life. It centres the paddle, puts a
    	 * non-moving ball 20 pixels above it heading up with sx 1, shrinks the paddle, clears
    	 * bullets, and ends the S and B effects, although their timer messages are still pending.
    	 */
    	public void ResetPosition() {
    		DM.i("ResetPosition()");
    		mReflector.x = width / 2;
    	    mReflector.y = reflector_basic_y;
    	    mBall.x = mReflector.x;
    	    mBall.y = mReflector.y - 20;	//볼 그림 크기 여유 
    	    // Keeps the magnitude of sy and only makes it point upward.
    	    mBall.sy = -Math.abs(mBall.sy);
    	    mBall.sx = 1;
    	    mBall.isMove = false;
    	    
    	    mReflector.ResetReflector();
    	    // Called on the game thread, which already holds mHolder here.
    	    RemoveRemainBullets();
    	    itemB = false;
    	    itemS = false;
    	}
    	
	    /**
	     * While the ball rests, it follows the paddle's x. The result of Move is ignored.
	     */
	    public void MoveBall() {
	    	if(mBall.isMove == false)
	    		mBall.x = mReflector.x;
	    	
	    	if(!mBall.Move()) { 
	    	}
	    		
	    }
	    
	    /**
	     * An item counts as caught when its x is within half a paddle width of the paddle centre
	     * and its y lies between reflector_basic_y - h and reflector_basic_y + 20; otherwise it
	     * keeps falling. A catch stops drawing the item and allows another drop.
	     */
	    public void MoveItem() {
	    	// Item 을 획득할 경우에
	    	if (Math.abs(mItem.x - mReflector.x) <= mReflector.half_w && 
					mItem.y < reflector_basic_y+20 && mItem.y > reflector_basic_y-mReflector.h) {
	    		DM.e("*******************   아이템 획득   ******************* : item : " + mItem.item_type);
				bCanDrop = true;
				bDrawItem = false;

				switch(mItem.item_type)
				{
					case 1:	// S 아이템
						DM.e("< S > item - 무적");
						itemS = true;
						itemL = itemR = itemB = false;
						// Cancelling the pending message first means catching the same item again
						// restarts its timer. Other effects' flags are cleared at once, but their
						// own pending messages stay queued and fire later anyway.
						itemHandler.removeMessages(mItem.item_type);
						itemHandler.sendEmptyMessageDelayed(mItem.item_type, 5000);
						break;
					case 2:	// V 아이템
						DM.e("< V > item - 라이프 증가");
						itemS = itemL = itemR = itemB = false;
						// The life item has no duration, so no timer is posted, and its type is
						// reset to 0.
						cntLife++;
						mItem.item_type = 0;
						break;
					case 3:	// R 아이템
						DM.e("< R > item - 무조건 반사");
						itemS = itemL = itemB = false;
						itemR = true;
						itemHandler.removeMessages(mItem.item_type);
						itemHandler.sendEmptyMessageDelayed(mItem.item_type, 7000);
						break;
					case 4:	// L 아이템
						DM.e("< L > item - 패들 길이 증가 ++++++");
						itemS = itemR = itemB = false;
						itemL = true;
						mReflector.EnlargeReflector();
						itemHandler.removeMessages(mItem.item_type);
						itemHandler.sendEmptyMessageDelayed(mItem.item_type, 7000);
						break;
					case 5:	// B 아이템
						DM.e("< B > item - 총알 아이템 +++++++");
						itemS = itemL = itemR = false;
						itemB = true;
						itemHandler.removeMessages(mItem.item_type);
						itemHandler.sendEmptyMessageDelayed(mItem.item_type, 5000);
						break;
				}
				
			}
			else {
				if(mItem.Move() == false) {
	    			DM.i("mItem.Move() == false");
	    		}
			}
	    }
	    
	    
	    /**
	     * Runs once per frame. An empty brick list means the stage is cleared. Otherwise it
	     * handles the paddle bounce, the R bounce, at most one brick hit and the ball falling
	     * below the screen, in that order.
	     */
	    public void CollisionCheck() {
			// Clearing a stage allows an item drop again and ends the S, L and R flags; the L
			// paddle shrinks in the ResetPosition that MakeStage calls.
			if(mBrick.size() == 0) {
				bCanDrop = true;
				bDrawItem = false;

				itemS = itemL = itemR = false;

				stgNum++;	//다음 스테이지로 넘기기

				//일시 정지 걸고 여기에서 저장을 수행한다.
				if ( stgNum < TOTAL_STAGE_COUNTER ) {
					// The save uses the incremented stgNum, so the file points at the stage about
					// to be built.
					SaveStage();
					MakeStage();
				}
				else {
						DM.i("****************************************************************");
						DM.i("                    stage all cleared                           ");
						DM.i("****************************************************************");
						// STAGE_ALL_CLEARED is set before stopping, so this frame still draws the
						// cleared image before the loop exits.
						mGameStatus = STAGE_ALL_CLEARED;
						SaveStage();
      					stopGame();
				}
			}
			else
	    	{
	    		// 패들에 부딪히는 계산
	    		if ( Math.abs(mBall.x - mReflector.x) <= mReflector.half_w && 
	    			 mBall.y < reflector_basic_y+20 && mBall.y > reflector_basic_y ) { 
	    			// Reached when the ball is within half a paddle width of the paddle centre and
	    			// its y is strictly inside the 20-pixel window below reflector_basic_y.
	    			DM.i("Collision with Reflector ------------ mBall.x:" + mBall.x + " / mReflector.x:" + mReflector.x);
	    			
	    			// The further from the centre the ball lands, the more sideways speed it
	    			// gains: beyond 3 zone sizes adds 6, beyond 2 adds 4, beyond 1 adds 2, and
	    			// anything closer adds 1, toward the side it hit. With zone_size 10, a ball 35
	    			// pixels left of the centre turns sx 1 into -5. A hit exactly at the centre
	    			// leaves sx unchanged.
	    			if ( mBall.x < mReflector.x ) {
	    				if ( mBall.x < mReflector.x - mReflector.zone_size * 3){
	    					 DM.i("Collision - Reflector : -6 zone");
	    					mBall.sx = mBall.sx-6;
	    					reflectorZone = -6;
	    				} else if ( mBall.x < mReflector.x - mReflector.zone_size * 2){
	    					DM.i("Collision - Reflector : -4 zone");
	    					mBall.sx = mBall.sx-4;
	    					reflectorZone = -4;
	    				} else if ( mBall.x < mReflector.x - mReflector.zone_size ){
	    					DM.i("Collision - Reflector : -2 zone");
	    					mBall.sx = mBall.sx-2;
	    					reflectorZone = -2;
	    				} else  {
	    					DM.i("Collision - Reflector : -1 zone");
	    					mBall.sx = mBall.sx-1;
	    					reflectorZone = -1;
	    				} 

	    			} else if ( mBall.x > mReflector.x ) {
	    				if ( mBall.x > mReflector.x + mReflector.zone_size * 3){
	    					 DM.i("Collision - Reflector : +6 zone");
	    					 mBall.sx = mBall.sx+6;
	    					reflectorZone = +6;
	    				} else if ( mBall.x > mReflector.x + mReflector.zone_size * 2){
	    					DM.i("Collision - Reflector : +4 zone");
	    					mBall.sx = mBall.sx+4;
	    					reflectorZone = +4;
	    				} else if ( mBall.x > mReflector.x + mReflector.zone_size){
	    					DM.i("Collision - Reflector : +2 zone");
	    					 mBall.sx = mBall.sx+2;
	    					reflectorZone = +2;
	    				} else  {
	    					DM.i("Collision - Reflector : +1 zone");
	    					 mBall.sx = mBall.sx+1;
	    					reflectorZone = +1;
	    				} 
	    			}

    				// Forcing sy upward rather than flipping it keeps the ball moving up on every
    				// frame it spends in the window, while the zone offset is added again on each
    				// of those frames.
    				mBall.sy = -Math.abs(mBall.sy);

    				//sx가 상한선을 벗어나는 경우 처리
    				if(mBall.sx > 8) {
    					// Clamps sx to the range -8 to 8.
    					mBall.sx = 8; }
    				else if(mBall.sx < -8) {
    					mBall.sx = -8; }
    				
    				DM.i("mBall.sx:" + mBall.sx + " / mBall.sy:" + mBall.sy);

    				// Sound plays for settings 0 and 1 only; the same rule gates vibration.
    				if(bSound == 0 || bSound == 1)
					{
	    				DM.i("공반사되는 소리 - 반사판에...");
	    				sndPool.play(sfxBallBounce, 1, 1, 0, 0, 0);
					}
    				
    				if(bVib == 0 || bVib == 1)
    					vibe.vibrate(30);
    				
	    		}

	    		// With the R item, any ball in the paddle row's y window is sent upward, whatever
	    		// its x; DrawAll shows this with a full-width bar.
	    		if(itemR == true && mBall.y < reflector_basic_y+20 && mBall.y > reflector_basic_y) {
	    			DM.i("아이템에 의한 무조건 반사 ++++++");
	    			mBall.sy = -Math.abs(mBall.sy);
	    		}

	    		// 상단 벽돌에 부딪히는 계산
	    		for(Brick tmpBrick : mBrick )
				{
	    			// Axis-aligned overlap test between the ball's box, half_w by half_h around
	    			// its centre, and the brick's corners; a brick with no overlap is skipped.
	    			if(mBall.x + mBall.half_w < tmpBrick.x1 || mBall.x - mBall.half_w > tmpBrick.x2 ||
	    			   mBall.y + mBall.half_h < tmpBrick.y1 || mBall.y - mBall.half_h > tmpBrick.y2)
	    				continue;	//교집합이 없는 경우에는 쓰루~~

	    			// S 아이템(무적) 상태에서는 반사 없이 관통
	    			if(!itemS) {
   						// The ball flips vertically when its centre lies within the brick's x span
   						// widened by half_w - 3 on each side, and horizontally otherwise. With x1
   						// 100, x2 160 and half_w 8, x must be between 95 and 165 to flip sy, so a
   						// ball at x 93 flips sx.
   						if ( tmpBrick.x1 - mBall.x < mBall.half_w - 3 && mBall.x - tmpBrick.x2 < mBall.half_w - 3 )
   							mBall.sy=-mBall.sy;
   						else
   							mBall.sx=-mBall.sx;
	    			}

					// Ball hits add to both score counters; the S item only skips the bounce, so
					// the brick still breaks.
					totalScore += tmpBrick.score;
					score++;
						// Brick Fragnment Make - 파편 생성
						MakeFrag(tmpBrick.x1, tmpBrick.y1);
					
						// Removing inside the for-each loop is followed by the break below, before
						// the iterator advances again, which limits the ball to one brick per
						// frame.
						mBrick.remove(tmpBrick);

					//Brick Breaken Effect Sound
					if(bSound == 0 || bSound == 1)
					{
						DM.i("벽돌격파 !! - 소리 - sfxBrickBreak");
						sndPool.play(sfxBrickBreak, 1, 1, 0, 0, 0);
					}
              		
   					DM.i("벽돌 격파 ~~ --- 진동 0.5초");
    				if(bVib == 0 || bVib == 1)
    					vibe.vibrate(70);

    				// Drops happen only from stage index 80 onward, or at any stage with ItemMode
    				// 2.
    				if(stgNum >= SECOND_LEVEL_MAX || ItemMode == 2)
					{
    					// A roll of 1 out of 0 to 3 gives a one-in-four chance per broken brick.
    					int dropCheck = rnd.nextInt(4);
    					DM.i("<GameView.java> : dropCheck int : " + dropCheck);
   				
    					// A successful roll with no item falling allows a drop.
    					if(dropCheck == 1 && !bDrawItem) {
    						DM.e("bCanDrop == TRUE +++++++++++++++++++++++++");
    						bCanDrop = true; 
    					}

    					//Item Drop to Falling - isDraw가 다 완료 되고, 다른 벽돌 부딪음
    					if(bCanDrop == true && dropCheck == 1)
    					{
    						// The item type is drawn with nextInt(5) and handled by MoveItem's
    						// switch when the item is caught; the item starts at the broken
    						// brick's top-left corner.
    						int itemType = rnd.nextInt(5);
    						DM.i(" ------------ ITEM Drop 시작 ---------- ★ item:" + itemType + " / Brick X:" + tmpBrick.x1 + "/Brick Y:" + tmpBrick.y1 + " / Brick X2:" + tmpBrick.x2);
    						bDrawItem = true;
    						mItem = new Item(mContext, tmpBrick.x1, tmpBrick.y1, height, itemType);
    						bCanDrop = false;
    					}
					}
    				// Stops after the first overlapping brick.
    				break;
				}
	    			
	    		// 공이 바닥으로 떨어진 경우
	    		if(mBall.y > height) {

	    			// The falling sound plays at a fifth of full volume.
	    			if(bSound == 0 || bSound == 1)
						sndPool.play(sfxEnd, 0.2f, 0.2f, 0, 0, 0);
    				if(bVib == 0 || bVib == 1)
    					vibe.vibrate(300);
    				
	        		// A life is lost each time the ball passes below height.
	        		cntLife--;
	        		// With lives left, the ball goes back onto the paddle, which also clears
	        		// bullets and the S and B effects.
	        		if(cntLife > 0) {
	        			ResetPosition();
		        		}
	        		else {
	        			// The status is set before stopping, so the final frame shows the end
	        			// image, and a later tap in onTouchEvent leaves through the activity's
	        			// exit handler.
	        			mGameStatus = GAME_END;
	        			stopGame();
	        			}
	    		}
	    	}
		}
	    
	    /**
	     * Spawns 7 to 15 fragments at the brick's top-left corner, each with a random angle from 0
	     * to 359, using a local Random instead of the field.
	     */
	    public void MakeFrag(int x, int y) {
	    	Random rnd = new Random();
	    	int count;
	    	
	    	// nextInt(9) gives 0 to 8, so count ranges from 7 to 15.
	    	count = rnd.nextInt(9) + 7;
	    	for(int i=1;i<=count;i++)
	    	{	int ang = rnd.nextInt(360);
	    		mFrag.add(new Frag(mContext, x, y, ang, width, height));
	    	}
	    }

	    /**
	     * Walks the list backward, so removing index i does not shift the entries still to be
	     * visited.
	     */
	    public void MoveFrag() {
	    	int len = mFrag.size()-1;
	    	for(int i=len;i>=0;i--)
	    	{
	    		mFrag.get(i).MoveBall();
	    		
	    		if(mFrag.get(i).dead == true)
	    		{
	    			mFrag.remove(i);
	    		}
	    	}
	    }

	    /**
	     * Paints in layers, each over the ones before: background, frame, reload button, bricks,
	     * item, ball, the R bar, paddle, HUD text, fragments, then bullets.
	     */
	    public void DrawAll( Canvas c )
	    {
			//Draw Background
	    	c.drawBitmap( imgBack, 0, 0, null );

	    	//Draw Background Frame
	    	c.drawBitmap( imgFrame, 0, frame_top, null );
	    	
	    	//Draw Background Reload Button
	    	c.drawBitmap(imgBackgroundReload, width-imgBackgroundReload.getWidth()-(brick_height/2), frame_top+(brick_height/2), null);
	    	
	    	//Draw Brick
		    for ( Brick tmp : mBrick ) {
		        	// Each brick's rect is rebuilt here from its corners, and DrawBullets, which
		        	// runs later in the same call, relies on it for bullet hits.
		        	c.drawBitmap(tmp.imgBrick, tmp.x1, tmp.y1, null);

		        	// Bricks added since the last frame get their rect here before any bullet
		        	// test.
		        	tmp.rect = new Rect( tmp.x1, tmp.y1, tmp.x2, tmp.y2 );
		    }

			// Draw Item
			if(bDrawItem)
				c.drawBitmap(mItem.imgItem, mItem.x, mItem.y, null); 

	    	//Draw Ball
            c.drawBitmap( mBall.imgBall, mBall.x-mBall.half_w, 
        				mBall.y-mBall.half_h, null );

            // The full-width bar is drawn half a paddle height below the paddle row, under the
            // paddle itself.
            if(itemR == true)
	    		c.drawBitmap( mReflector.imgFullReflector, 0, reflector_basic_y + mReflector.half_h, null);
            
       		c.drawBitmap( mReflector.imgReflector, mReflector.x-mReflector.half_w, reflector_basic_y, null);
	    	
	    	//IsMove
	    	if( mBall.isMove == true )
	    		distance += Math.abs( mBall.sy );
		    // Distance is added here, so it grows once per drawn frame while the ball moves.
		    c.drawText				( "Stage  " + (stgNum+1), 10, 20, paint );
            c.drawText				( "Brick  " + score, (width/2)-50, 20, paint );
	    	c.drawText				( "Score  " + totalScore, width-150, 20, paint );
		    c.drawText				( "Dist. " + distance/10, 10, 40, paint );
            c.drawText				( "Life:" + cntLife, width-150, 40, paint );
            
            //draw fragnment
        	for(Frag tmpFrag : mFrag )
        	{
        		c.drawBitmap(tmpFrag.imgFrag, tmpFrag.x-tmpFrag.rad, tmpFrag.y-tmpFrag.rad, null);
        	}

            if(itemB == true)
            	DrawBullets(c);
		}

	    /**
	     * Fires a bullet from the paddle centre every 20 frames, moving up 10 per step. It then
	     * drops spent bullets, draws the rest and tests each one against the bricks. Bullet hits
	     * remove bricks but add nothing to the score.
	     */
	    public void DrawBullets(Canvas c)
	    {
	    	// 총알 아이템 발생주기
			if ( counter%20 == 0 ) {
				// For example, with counter at 40 a bullet is added; at 41 through 59 none is.
				arrBulletList.add ( new Bullet( mReflector.x, mReflector.y, 0, -10 ) );
			}
	
			// 총알이 처리 가능한 조건이 되었었지만 아직 화면에 그려지고 있던 상태일때를 처리. 
			int len = arrBulletList.size(); 
			// Backward iteration, so removing entries does not skip unchecked bullets.
			for ( int i =len-1; i >= 0; i-- ) {
				if ( !arrBulletList.get(i).BulletValidateCheck() )		arrBulletList.remove( i );
			}
			
			// 현재 총알이 차 있는 상태에서의 처리로직 : 화면 표시 & 벽돌과 충돌처리
			for( Bullet tmpBullet : arrBulletList ) {
        		c.drawBitmap(imgItemBullet, tmpBullet.x-imgItemBullet.getWidth()/2, tmpBullet.y-imgItemBullet.getHeight()/2, null);
        	    // The bullet's rect is built from its position and the bullet image size, and is
        	    // rebuilt on every frame.
        	    tmpBullet.rect = new Rect( tmpBullet.x - imgItemBullet.getWidth()/2, tmpBullet.y - imgItemBullet.getHeight()/2, tmpBullet.x + imgItemBullet.getWidth()/2, tmpBullet.y - imgItemBullet.getHeight()/2 );
        		
        		boolean	bRet	= false;
        		// Rect.intersect returns true on overlap and, in that case, also shrinks the
        		// bullet's rect to the shared area.
        		for( Brick tmpBrick : mBrick) {
       				bRet = tmpBullet.rect.intersect(tmpBrick.rect);
       				if ( bRet ) {
       		        	MakeFrag(tmpBrick.x1, tmpBrick.y1);

       					// The break right after the removal keeps the for-each from advancing over
       					// the changed list, so a bullet breaks at most one brick per frame.
       					mBrick.remove(tmpBrick);
       					tmpBullet.bCrashed = true;
       					break;
       				}
       			}
        	}
	    }
	    
		/**
		 * Centres the image for the current state. READY shows only while the ball rests; once a
		 * tap sets the status to NONE, this method is no longer called.
		 */
		public void DrawMessage( Canvas c )
		{
	    	if ( mGameStatus ==  READY && !mBall.isMove ) {
	    		c.drawBitmap(imgReady, width/2 - imgReady.getWidth()/2, 
	    				height/2 - imgReady.getHeight()/2, null);
	    	}
	    	if ( mGameStatus == GAME_END) {
	    		c.drawBitmap(imgGameEnd, width/2 - imgGameEnd.getWidth()/2, 
	    				height/2 - imgGameEnd.getHeight()/2, null);
	    	}
	    	
	    	if ( mGameStatus == STAGE_ALL_CLEARED) {
	    		c.drawBitmap(imgStageAllClear, width/2 - imgStageAllClear.getWidth()/2, 
	    				height/2 - imgStageAllClear.getHeight()/2, null);
	    	}
		}
		
		 /**
		  * Waking the monitor lets a paused loop reach its canRun check and exit.
		  */
		 public void stopThread() {
	            canRun = false;
	            synchronized (this) {
	                this.notify();
	            }
	        }
		 
		/**
		 * Sets the flag that the loop checks after each frame.
		 */
		public void pauseThread() {
            isWait = true;
            synchronized (this) {
                this.notify();
            }
		}
		
		/**
		 * Waking the monitor lets a paused loop continue with the next frame.
		 */
		public void resumeThread() {
            isWait = false;
            synchronized (this) {
                this.notify();
            }
		}
	}
	
	/**
	 * Empties the list from the end. It is called from itemHandler on the UI thread, which wraps
	 * the call in the mHolder lock, and from ResetPosition on the game thread, which already holds
	 * that lock.
	 */
	public void RemoveRemainBullets() {
		DM.i ("<GameView> / RemoveRemainBullets() / ");
		int len = arrBulletList.size();
		
		for ( int i = len-1; i >= 0; i-- ) {
			arrBulletList.remove( i );
		}
	}

}
