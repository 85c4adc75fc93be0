/*
 * Holds the shared game state (touch coordinates, managers, game objects, button arrays and the
 * current mode) and routes both touch input and per-frame work by that mode. StartGameMain must
 * run once after mGL is assigned, because it builds the managers that the other methods use and
 * loads saved data. DoGame runs each frame: it draws the current mode, checks its buttons or
 * collisions, then handles the back key and the fade. PushButton handles touch presses and
 * releases. Both methods lock on mGL, so touch handling and frame updates never interleave.
 */
package com.zaldenia.brickitbreaker;

import android.content.Context;

import bayaba.engine.lib.ButtonObject;
import bayaba.engine.lib.GameInfo;
import bayaba.engine.lib.GameObject;
import bayaba.engine.lib.Sprite;

import com.zaldenia.brickitbreaker.mgr.ButtonCheckMgr;
import com.zaldenia.brickitbreaker.mgr.DrawMgr;
import com.zaldenia.brickitbreaker.mgr.EffectMgr;
import com.zaldenia.brickitbreaker.mgr.GameStateMgrSt;
import com.zaldenia.brickitbreaker.mgr.SpriteMgr;
import com.zaldenia.brickitbreaker.mgr.StageDataMgr;
import com.zaldenia.brickitbreaker.obj.Ball;
import com.zaldenia.brickitbreaker.obj.Bullet;
import com.zaldenia.brickitbreaker.obj.Item;
import com.zaldenia.brickitbreaker.obj.Paddle;
import com.zaldenia.brickitbreaker.obj.Ufo;
import com.zaldenia.brickitbreaker.ref.Const;
import com.zaldenia.brickitbreaker.ref.ConstState;
import com.zaldenia.brickitbreaker.thread.MainThread;
import com.zaldenia.brickitbreaker.util.DM;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/*** GameMain.java ***
 게임의 여러 가지 요소를 정의한다.
 */

public class GameMain {

	/**
	 * Ten touch slots; the constructor fills every entry, so none is null after construction.
	 */
	public MultiKey[] Key = new MultiKey[10];

	public float TouchX, TouchY;
	public float SwipeCheckX;
	public float PrevTouchX, PrevTouchY;
	public float StageMapScrollYBak;

	public GL10 mGL = null;

	public GameInfo gInfo = null;
	public GameStateMgrSt gsMgr = null;			// Game mode 관리 class 객체(manager)
	public SpriteMgr spriteMgr = null;			// Sprite 데이터 관리 class 객체(manager)
	public StageDataMgr stageDataMgr = null;	// 스테이지 데이터 관리 class 객체(manager)
	public Ball ballObjs = null;				// 다중 Ball 가진 class
	public Paddle paddleObj = null;				// Paddle 상태 변수 지닌 class
	public DrawMgr drawMgr = null;				// Draw 관련 처리 class
	public ButtonCheckMgr buttonCheckMgr = null;// 각 메뉴 버튼 체크 처리 class
	public EffectMgr effectMgr = null;			// 이펙트 관리 class
	public MainThread mainThread = null;		// Thread loop 처리
	public Ufo ufoClassObj = null;				// UFO 관련 데이터
	public Item itemClassObj = null;			// Item 관련 데이터
	public Bullet bulletClassObj = null;		// Bullet 관련 데이터

	// 버튼 관련
	public ButtonObject[] btnMenuSelect = new ButtonObject[25];
	public ButtonObject[] btnStageSelect = new ButtonObject[40];

	// GameObject들
	public GameObject popupTxt = new GameObject();		// 가운데 뜨는 중요 알림 텍스트
	public GameObject popupTxtBg = new GameObject();	// 가운데 뜨는 중요 알림 텍스트백
	public GameObject wallObj = new GameObject();		// Wall
	public GameObject ufoGameObj = new GameObject();	// UFO GameObject
	public GameObject[] settingIcon = new GameObject[3];//0-음악정지 1-음악재생중 2-효과음정지
	public GameObject[] btnText = new GameObject[45];
	public GameObject[] bgObj = new GameObject[20];
	public GameObject[] bgStarObj = new GameObject[12];
	public GameObject[] titleInfo = new GameObject[6];
	public GameObject[] prjObj = new GameObject[50];

	public ArrayList<GameObject> BricksArray = new ArrayList<GameObject>(); // 다중블럭 객체가 담긴 객체
	public ArrayList<GameObject> ParticleArray = new ArrayList<GameObject>(); // 다중 파티클 객체가 담긴 객체

	// Bitmaps
	public Sprite[] prjPattern = new Sprite[5];			// Paddle 모양 패턴 이미지

	/**
	 * One cleared-state byte per stage; a migration sets the first migrationStage entries to 2.
	 */
	public byte[] g_nTotalClearedStageCount = new byte[Const.TOTAL_STAGE_COUNT];

	public long GameMainTimer;
	public int SetFade = 0;
	/**
	 * The current mode drives the switch in both PushButton and DoGame. It is normally replaced by
	 * the value that gsMgr.changeGameMode returns.
	 */
	public int DoGameMode = ConstState.GM_NONE;
	public int g_nBackKey = 0;
	/**
	 * Upper bound for scanning prjObj in the main menu, so it must not exceed 50, the length of
	 * prjObj.
	 */
	public int TotalObjCnt = 0;
	public int AvailableCategoryCnt = 0;
	public boolean LoggedIn = false;
	/**
	 * Loop index kept as a field; only the release handling for title and stage-select buttons
	 * uses it.
	 */
	private int buttonIndex;

	//Fields
	private float OldScrollX, OldScrollY;
	private float StartX, StartY;
	private Context MainContext = null;
	private boolean TouchFlag = false;
	//Constructor
	public GameMain(Context context, GameInfo gameInfo) {
		DM.e("+++++        [BrickItBreaker - GameMain class]      +++++");
		//Save details
		MainContext = context;
		gInfo = gameInfo;
		for(int i = 0; i < 10; i++)
			Key[i] = new MultiKey();
	}//End of Constructor


	// 각 게임 모드 별 touch 처리
	public void PushButton(boolean IsDown) {
		// mGL must already be assigned, since synchronizing on null throws; the same lock is held
		// by DoGame.
		synchronized (mGL) {
			if (IsDown) {
				switch(DoGameMode) {
				case ConstState.GM_TITLE:
					for (int i = 0; i < 8; i++){
						if(btnMenuSelect[i] != null)
							btnMenuSelect[i].CheckButton(gInfo, IsDown, TouchX, TouchY);
					}
					break;
				case ConstState.GM_READY:
					paddleObj.setPaddlePos(TouchX);
					ballObjs.setBallPos(TouchX);
					break;
				case ConstState.GM_PLAY:
					paddleObj.setPaddlePos(TouchX);
					break;
				case ConstState.GM_MAIN_MENU:
					// The first press event of a drag records the scroll and touch origin, and
					// later events scroll relative to it.
					if(!TouchFlag) {//첫 실행
						OldScrollY = gInfo.ScrollY;
						StartX = TouchX;
						StartY = TouchY;
						TouchFlag = true;
					}
					else {//step_2'부터
						// The drag distance is added to the saved scroll and clamped to 0..720;
						// for example, OldScrollY 100, StartY 400 and TouchY 300 give 200.
						gInfo.ScrollY = OldScrollY + (StartY - TouchY);
						if(gInfo.ScrollY  > 720.0f){
							gInfo.ScrollY  = 720.0f;
						}
						else if( gInfo.ScrollY < 0.0f){
							gInfo.ScrollY  = 0.0f;
						}
					}
					for(int i=0; i< TotalObjCnt; i++)
					{
						// Screen touch is converted to world coordinates by adding the scroll
						// offsets, so hit tests still match after scrolling.
						int TX = (int)TouchX + (int)gInfo.ScrollX;
						int TY =  (int)TouchY + (int) gInfo.ScrollY;
						if(prjObj[i] != null) {
							if(prjObj[i].CheckPos(TX,TY)){
								// Only objects with type above 1000 react, showing frame 1 while
								// the finger is over them.
								if(prjObj[i].type > 1000)
									prjObj[i].frame = 1;
							}
						}
					}
					break;
				case ConstState.GM_STAGE_SELECT:
					for (int i = 0; i < 40; i++){
						if(btnStageSelect[i] != null)
							btnStageSelect[i].CheckButton(gInfo, IsDown, TouchX, TouchY);
					}
					break;
				case ConstState.GM_PAUSE:
					for (int i = 0; i < 3; i++){
						if(btnMenuSelect[i] != null)
							btnMenuSelect[i].CheckButton(gInfo, IsDown, TouchX, TouchY);
					}
					break;
				case ConstState.GM_STAGE_CLEAR:
					for (int i = 0; i < 3; i++){
						if(btnMenuSelect[i] != null)
							btnMenuSelect[i].CheckButton(gInfo, IsDown, TouchX, TouchY);
					}
					break;
				case ConstState.GM_GAME_OVER:
					for (int i = 0; i < 3; i++){
						if(btnMenuSelect[i] != null)
							btnMenuSelect[i].CheckButton(gInfo, IsDown, TouchX, TouchY);
					}
					break;
				case ConstState.GM_ALL_CLEAR:
					for (int i = 0; i < 2; i++){
						if(btnMenuSelect[i] != null)
							btnMenuSelect[i].CheckButton(gInfo, IsDown, TouchX, TouchY);
					}
					break;
				case ConstState.GM_SETTING:
					// The setting screen uses button slots 2 to 4, not 0 to 2 like the other
					// menus.
					for (int i = 2; i < 5; i++){
						if(btnMenuSelect[i] != null)
							btnMenuSelect[i].CheckButton(gInfo, IsDown, TouchX, TouchY);
					}
					break;
				}//(end of)switch
			} else {
				switch(DoGameMode) {
				case ConstState.GM_TITLE:
					for (buttonIndex = 0; buttonIndex < 8; buttonIndex++){
						if(btnMenuSelect[buttonIndex] != null)
							btnMenuSelect[buttonIndex].CheckButton(gInfo, IsDown, TouchX, TouchY);
					}
					break;
				case ConstState.GM_READY:
					// Releasing in ready mode starts play, and the new mode is also stored in
					// gsMgr.
					DoGameMode = gsMgr.changeGameMode(ConstState.GM_PLAY, gsMgr.getCurrentGameMode(), -1);
					gsMgr.setCurrentGameMode(DoGameMode);
					break;
				case ConstState.GM_MAIN_MENU:
					DM.i("(gamemain.java) / PushButton / case ConstState.GM_MAIN_MENU:");
					// Resetting the flag makes the next press start a fresh drag origin.
					TouchFlag = false;
					for(int i=0; i< TotalObjCnt; i++) {
						int TX = (int)TouchX + (int)gInfo.ScrollX;
						int TY =  (int)TouchY + (int) gInfo.ScrollY;
						if(prjObj[i] != null) {
							if(prjObj[i].CheckPos(TX,TY)){
								// Only an object highlighted during the press and still under the
								// finger at release gets attack 1, so sliding off it before
								// lifting leaves it highlighted but not activated.
								if(prjObj[i].type > 1000 && prjObj[i].frame == 1){
									prjObj[i].frame = 0;//원상복귀
									prjObj[i].attack = 1;	//게임하기로...
								}
							}
						}
					}
					break;
				case ConstState.GM_STAGE_SELECT:
					for (buttonIndex = 0; buttonIndex < 40; buttonIndex++){
						if(btnStageSelect[buttonIndex] != null)
							btnStageSelect[buttonIndex].CheckButton(gInfo, IsDown, TouchX, TouchY);
					}
					break;
				case ConstState.GM_PAUSE:
					for (int i = 0; i < 3; i++){
						if(btnMenuSelect[i] != null)
							btnMenuSelect[i].CheckButton(gInfo, IsDown, TouchX, TouchY);
					}
					if(TouchY < 500 || TouchY > 600){
						//A touch outside the 500-600 band resumes play
						DoGameMode = ConstState.GM_PLAY;
						gsMgr.setCurrentGameMode(DoGameMode);
					}
					break;
				case ConstState.GM_STAGE_CLEAR:
					for (int i = 0; i < 3; i++){
						if(btnMenuSelect[i] != null)
							btnMenuSelect[i].CheckButton(gInfo, IsDown, TouchX, TouchY);
					}
					break;
				case ConstState.GM_GAME_OVER:
					for (int i = 0; i < 3; i++){
						if(btnMenuSelect[i] != null)
							btnMenuSelect[i].CheckButton(gInfo, IsDown, TouchX, TouchY);
					}
					break;
				case ConstState.GM_ALL_CLEAR:
					for (int i = 0; i < 2; i++){
						if(btnMenuSelect[i] != null)
							btnMenuSelect[i].CheckButton(gInfo, IsDown, TouchX, TouchY);
					}
					break;
				case ConstState.GM_SETTING:
					for (int i = 2; i < 5; i++){
						if(btnMenuSelect[i] != null)
							btnMenuSelect[i].CheckButton(gInfo, IsDown, TouchX, TouchY);
					}
					break;
				}//(end of)switch
			}
		}

	}//(end of)public void PushButton


	// 게임 클래스가 시작되고 가장 먼저 호출되는 함수
	public void StartGameMain() {
		DM.i("<GameMain> / StartGameMain()");
		//init the game timer
		GameMainTimer = System.currentTimeMillis();
		// The intro lasts 2000 ms; the GM_INTRO case in DoGame compares this deadline with the
		// current time.
		GameMainTimer += 2000;			//게임 인트로
		
		//Create/instantiate game objects
		gsMgr = new GameStateMgrSt(this);
		spriteMgr = new SpriteMgr(mGL, this, gInfo, MainContext);
		stageDataMgr = new StageDataMgr(this, spriteMgr, MainContext);
		ballObjs = new Ball(this, MainContext);
		paddleObj = new Paddle(this);
		drawMgr = new DrawMgr(this, gInfo, MainContext);
		buttonCheckMgr = new ButtonCheckMgr(this, gInfo, MainContext);
		effectMgr = new EffectMgr(this, MainContext, gInfo);
		mainThread = new MainThread(this, MainContext, gInfo);
		ufoClassObj = new Ufo(this, MainContext, gInfo);
		itemClassObj = new Item(this, MainContext, gInfo);
		bulletClassObj = new Bullet(this, MainContext, gInfo);

		// A value of -1 means there is nothing to migrate; otherwise the first N stages are marked
		// cleared and saved before loading, so the load that follows reads the migrated data. N
		// must not exceed TOTAL_STAGE_COUNT.
		if(  BrickItBreaker.migrationStage != -1 ) {
			DM.e("!!!!!    Migration     !!!!! / BrickItBreaker.migrationStage:" + BrickItBreaker.migrationStage);
			for( int i = 0 ; i < BrickItBreaker.migrationStage ; i++ )
			{
				g_nTotalClearedStageCount[i] = 2;
			}
			gsMgr.saveStageClearedData();
		}
		// Loading happens only after gsMgr exists, and mode setup follows so it starts from the
		// loaded data.
		gsMgr.loadSettingData();

		gsMgr.loadStageClearedData();
		gsMgr.loadTotalScoreData();
		DM.i("<GameMain> / Total Score Debugging / total score after load:" + gsMgr.getTotalScore());

		// The game always begins in intro mode.
		DoGameMode = gsMgr.changeGameMode(ConstState.GM_INTRO, gsMgr.getCurrentGameMode(), -1);

		DM.i("<GameMain> / StartGameMain() / DoGameMode:" + DoGameMode);
	}//(end of)public void StartGameMain


	// 각 게임 모드 별 객체 수행
	public void DoGame() {
		synchronized(mGL) {
			switch (DoGameMode) {
			case ConstState.GM_INTRO:
				this.drawMgr.drawIntro();
				// Once the deadline passes, fade restarts from 0 at step 0.020 and the mode
				// switches to title.
				if(this.GameMainTimer < System.currentTimeMillis()) {
					DM.f("GOTO TITLE !!!!!!");
					gInfo.Fade=0.0f;
					gInfo.SetFade(1, 0.020f);
					DoGameMode = gsMgr.changeGameMode(ConstState.GM_TITLE, gsMgr.getCurrentGameMode(), -1);
				}
				break;
			case ConstState.GM_TITLE:
				this.drawMgr.drawTitle();
				this.buttonCheckMgr.CheckTitleButton();
				break;
			case ConstState.GM_MAIN_MENU:
				this.drawMgr.drawMainMenu();
				this.buttonCheckMgr.CheckMainMenuButton();
				break;
			case ConstState.GM_STAGE_SELECT:
				this.drawMgr.drawStageSelect();
				this.buttonCheckMgr.CheckStageSelectButton();
				break;
			case ConstState.GM_READY:
				this.drawMgr.drawReady();
				break;
			case ConstState.GM_PLAY:
				this.drawMgr.drawPlay();
				// In play, each UFO in UfoArray is collision-checked first, then balls move and
				// are tested against bricks, paddle and wall, then items and bullets are checked.
				if (this.ufoClassObj.availableUfo()) {
					for(int i=0; i < ufoClassObj.UfoArray.size(); i++)
					{
						this.ballObjs.crashCheckWithUFO(this.ufoClassObj.UfoArray.get(i));
					}
				}
				this.ballObjs.moveBalls();
				this.ballObjs.crashCheckWithBrick();
				this.ballObjs.crashCheckWithPaddle();
				this.ballObjs.crashCheckWithWall();
				this.paddleObj.crashCheckWithItem();
				this.bulletClassObj.crashCheckWithBullet();
				break;
			case ConstState.GM_PAUSE:
				this.drawMgr.drawPause();
				this.buttonCheckMgr.CheckPauseMenuButton();
				break;
			case ConstState.GM_STAGE_CLEAR:
				this.drawMgr.drawStageClear();
				this.buttonCheckMgr.CheckStageClearMenuButton();
				break;
			case ConstState.GM_GAME_OVER:
				this.drawMgr.drawGameOver();
				this.buttonCheckMgr.CheckGameOverMenuButton();
				break;
			case ConstState.GM_ALL_CLEAR:
				this.drawMgr.drawStageAllClear();
				this.buttonCheckMgr.CheckStageAllClearMenuButton();
				break;
			case ConstState.GM_SETTING:
				this.drawMgr.drawSetting();
				this.buttonCheckMgr.CheckSettingButton();
				break;
			}
			// 가장 마지막단에서 back key가 눌렸는지 체크
			gsMgr.backKeyProcess( g_nBackKey );
			gInfo.DoFade();
		}
	}//(end of)public void DoGame

	////////////////////////////////////*** Method ***/////////////////////////////////////////

	public Context getMainContext() {
		return MainContext;
	}
}
