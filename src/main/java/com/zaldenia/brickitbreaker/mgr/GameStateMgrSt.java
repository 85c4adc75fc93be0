/*
 * Drives the screen flow of a brick-breaker game and keeps its run state and saved progress.
 * changeGameMode rebuilds the backgrounds, buttons, texts and play objects held on GameMain for
 * the target mode and posts music and ad messages through BrickItBreaker.mainHandler. It then
 * records the mode and returns it, and callers store that in gm.DoGameMode. backKeyProcess turns a
 * back press in each mode into a fade plus a changeGameMode call. Settings bytes, per-stage
 * cleared bytes and the total score are saved to three private app files, and the main menu and
 * stage select reload the cleared data before working out which categories and stages are
 * unlocked.
 */
package com.zaldenia.brickitbreaker.mgr;

import bayaba.engine.lib.ButtonObject;
import bayaba.engine.lib.GameInfo;
import bayaba.engine.lib.GameObject;
import bayaba.engine.lib.Sprite;

import com.zaldenia.brickitbreaker.BrickItBreaker;
import com.zaldenia.brickitbreaker.GameMain;
import com.zaldenia.brickitbreaker.R;
import com.zaldenia.brickitbreaker.ref.Const;
import com.zaldenia.brickitbreaker.ref.ConstMotion;
import com.zaldenia.brickitbreaker.ref.ConstSprite;
import com.zaldenia.brickitbreaker.ref.ConstState;
import com.zaldenia.brickitbreaker.util.DM;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * A single instance reaches every screen object through GameMain; all fields except the settings
 * buffer are private, so other classes read and change state only through the accessors at the
 * end.
 */
public class GameStateMgrSt
{
	private GameMain gm;
	private GameInfo gInfo;
	private GL10 mGL;
	/**
	 * Used only for the one-in-three full-screen ad roll when stage select opens.
	 */
	private Random MyRand;

	private int cur_game_mode = ConstState.GM_NONE;		// current game mode
	private int prev_game_mode = ConstState.GM_NONE;	// previous game mode
	/**
	 * Index of the stage inside the current category, taken from the option argument when GM_READY
	 * builds a stage.
	 */
	private int stage_num;
	private int stage_category_num;
	/**
	 * Position across all categories, stage_num + category * 40; for example category 2, stage 5
	 * gives 85.
	 */
	private int real_stage_num;
	private int score;
	private int life;
	/**
	 * Number of unlocked buttons in the 40-button stage select grid for the category on show,
	 * recomputed each time that screen opens.
	 */
	private int cleared_stage_count;
	/**
	 * Count of entries above zero in gm.g_nTotalClearedStageCount, set by loadStageClearedData.
	 */
	private int cleared_total_stage_count;
	/**
	 * Running sum of stage scores, kept as a double and persisted as text by updateTotalScore.
	 */
	private double total_score;
	

	// **setting variable : storing setting
	// **data to file.
	public byte[] g_nSettingData = new byte[Const.SETTING_DATA_SIZE];

	/**
	 * Copies GameMain's gInfo and mGL references, so GameMain must have set them before building
	 * this object; a later reassignment of those fields on GameMain would not reach these copies.
	 */
	public GameStateMgrSt(GameMain game_main)
	{
		DM.i("GameStateMgr class's constructor with GameMain class.");
	
		gm = game_main;
		gInfo = gm.gInfo;
		mGL = gm.mGL;

		MyRand = new Random();
	}

	/**
	 * 
	 * @param mode
	 * @return current game mode
	 */
	public int changeGameMode(int mode, int prev_mode, int option)
	{
		// Builds the objects for mode, then stores mode as current and returns it. prev_mode is
		// kept in prev_game_mode; GM_READY uses it to choose a fresh build or a resume, and
		// GM_STAGE_SELECT uses it to decide on restarting the menu music. option is the category
		// number for stage select and the stage number for ready; pause and clear modes only log
		// it, and callers pass -1 when none applies.
		DM.i("<GameStateMgrSt> / changeGameMode / mode:" + mode);
		Sprite tmpStarBgSpr, tmpBgSpr, tmpMenuBgSpr, tmpSpr, tmpSpr2, tmpTxtSpr, tmpWall, tmpTitleBgSpr, tmpUiSpr, tmpBrickSpr, tmpUiSpr2;

		prev_game_mode = prev_mode;

		switch (mode)
		{
			// **///////////////////////////////////////////////////////////////**
			
			case ConstState.GM_INTRO:
				tmpSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_INTRO);

				// Ten tiles 82 units tall, centred at x=240 and y=41, 123, … 779, stacked down the
				// screen, with the index passed as the last argument.
				for (int i = 0; i < 10; i++)
				{
					gm.bgObj[i] = null;
					gm.bgObj[i] = new GameObject();
					gm.bgObj[i].SetObject(tmpSpr, 0, 0.0f, 240.0f,
					(i * 82) + 41, 0, i);
				}
				break;
				
			// **///////////////////////////////////////////////////////////////**
			
			case ConstState.GM_TITLE:
				DM.d("==== ConstState.GM_TITLE: ====");

				tmpTitleBgSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_TITLE);

				tmpStarBgSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_STAR_OVERLAY);

				tmpUiSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_UI);

				tmpBrickSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_BRICKS);
				// Same ten-tile layout as the intro, using the title sprite, with the background
				// scroll mode set to upward afterwards.
				for (int i = 0; i < 10; i++)
				{
					gm.bgObj[i] = null;
					gm.bgObj[i] = new GameObject();
					gm.bgObj[i].SetObject(tmpTitleBgSpr, 0, 0.0f, 240.0f,
					(i * 82) + 41, 0, i);
				}
				gm.drawMgr.bgScrollMode = Const.BG_SCROLL_UP;

				// Twelve star overlay tiles at 100-unit spacing, centred at y=50 … 1150, so the
				// overlay reaches further down than the 820-unit background stack.
				for (int i = 0; i < 12; i++)
				{
					gm.bgStarObj[i] = null;
					gm.bgStarObj[i] = new GameObject();
					gm.bgStarObj[i].SetObject(tmpStarBgSpr, 0, 0.0f,
					240.0f, (i * 100) + 50, 0, i);
				}

				// Slots 0 and 1 are the start and guest buttons, both centred at x=240, at y=410
				// and y=630.
				gm.btnMenuSelect[0] = null;
				gm.btnMenuSelect[0] = new ButtonObject();
				gm.btnMenuSelect[1] = null;
				gm.btnMenuSelect[1] = new ButtonObject();

				gm.btnMenuSelect[0].SetButton(tmpUiSpr,
						2, 0, 240.0f,
						410.0f,
						ConstMotion.MOTION_UI_BTN_START);
				gm.btnMenuSelect[1].SetButton(tmpUiSpr,
						2, 0, 240.0f,
						630.0f,
						ConstMotion.MOTION_UI_BTN_GUEST);

				gm.ufoGameObj = null;
				gm.ufoGameObj = new GameObject();
				gm.ufoGameObj.SetObject(tmpBrickSpr, 0, 0.0f,
						400.0f, 180.0f,
						ConstMotion.MOTION_BR_UFO, 0);
				gm.ufoGameObj.SetZoom(gInfo, 1.8f,
						1.8f);

				// Three settings icons at x=28, 193 and 358 (165 apart) on y=535, with consecutive
				// motion ids starting at MOTION_UI_ICON_SOUND.
				for (int i = 0; i < 3; i++)
				{
					int xpos = -100;
					if (i == 0)
					{
						xpos = 28;
					}
					else if (i == 1)
					{
						xpos = 193;
					}
					else if (i == 2)
					{
						xpos = 358;
					}

					gm.settingIcon[i] = null;
					gm.settingIcon[i] = new GameObject();
					gm.settingIcon[i].SetObject(tmpUiSpr, 0, 0.0f, xpos,
							535.0f, i + ConstMotion.MOTION_UI_ICON_SOUND, 0);
					gm.settingIcon[i].SetZoom(gm.gInfo, 0.7f, 0.7f);
				}

				// Slots 2 to 4 are on/off toggles, each 72 units to the right of its icon on the
				// same row; their order matches g_nSettingData indices 0 to 2, which the sync
				// below relies on.
				for (int i = 2; i < 5; i++)
				{
					int xpos = -100;

					gm.btnMenuSelect[i] = null;
					gm.btnMenuSelect[i] = new ButtonObject();

					if (i == 2)
						xpos = 100;
					else if (i == 3)
						xpos = 265;
					else if (i == 4)
						xpos = 430;

					gm.btnMenuSelect[i].SetButton(tmpUiSpr,
						1, 0, xpos,
						535.0f,
						ConstMotion.MOTION_UI_BTN_ONOFF);

					gm.btnMenuSelect[i].SetZoom(gm.gInfo, 0.8f, 0.8f);
				}
				DM.v("ranking button & setting button loading");
				// Slots 5 and 6 sit at x=55 and x=425 on y=630, the same row as the guest button.
				gm.btnMenuSelect[5] = null;
				gm.btnMenuSelect[5] = new ButtonObject();
				gm.btnMenuSelect[6] = null;
				gm.btnMenuSelect[6] = new ButtonObject();

				gm.btnMenuSelect[5].SetButton(tmpUiSpr,
						2, 0, 55.0f,
						630.0f, ConstMotion.MOTION_UI_BTN_RANK2);
				gm.btnMenuSelect[5].SetZoom(gm.gInfo, 0.8f, 0.8f);

				gm.btnMenuSelect[6].SetButton(tmpUiSpr,
						2, 0, 425.0f,
						630.0f, ConstMotion.MOTION_UI_BTN_SETTING2);
				gm.btnMenuSelect[6].SetZoom(gm.gInfo, 0.8f, 0.8f);

				// Slot 7 is placed alone below the others, at y=700.
				gm.btnMenuSelect[7] = null;
				gm.btnMenuSelect[7] = new ButtonObject();
				gm.btnMenuSelect[7].SetButton(tmpUiSpr,
						2, 0, 240.0f,
						700.0f,
						ConstMotion.MOTION_UI_BTN_PRIVACYPOLICY);
				gm.btnMenuSelect[7].SetZoom(gm.gInfo, 0.8f, 0.8f);

				// Has to follow the toggle creation above, because it writes into
				// btnMenuSelect[2..4]. A byte of 1 shows frame 1, sets click to 103 and turns the
				// effect flag on; any other value, including a buffer never filled from file,
				// shows frame 0 and turns it off.
				if (g_nSettingData[0] == 1)
				{
					gm.btnMenuSelect[2].frame = 1.0f;
					gm.btnMenuSelect[2].click = 103;
					gm.effectMgr.bSound = true;
				}
				else
				{
					gm.btnMenuSelect[2].frame = 0.0f;
					gm.effectMgr.bSound = false;
				}

				if (g_nSettingData[1] == 1)
				{
					gm.btnMenuSelect[3].frame = 1.0f;
					gm.btnMenuSelect[3].click = 103;
					gm.effectMgr.bMusic = true;
				}
				else
				{
					gm.btnMenuSelect[3].frame = 0.0f;
					gm.effectMgr.bMusic = false;
				}

				if (g_nSettingData[2] == 1)
				{
					gm.btnMenuSelect[4].frame = 1.0f;
					gm.btnMenuSelect[4].click = 103;
					gm.effectMgr.bVibe = true;
				}
				else
				{
					gm.btnMenuSelect[4].frame = 0.0f;
					gm.effectMgr.bVibe = false;
				}

				gm.ufoClassObj.clearUfo();

				// //////////////////////////////////////////////////
				BrickItBreaker.mainHandler.sendEmptyMessage(Const.MH_MSG_AD_BOTTOM);
				// The bottom ad is requested at once and the menu music 700 ms later; both are
				// messages handled by BrickItBreaker's main handler, not run here.
				BrickItBreaker.mainHandler.sendEmptyMessageDelayed(Const.MH_MSG_PLAY_MENU_MUSIC, 700);
				break;
				
			// **///////////////////////////////////////////////////////////////**

			case ConstState.GM_MAIN_MENU:
				DM.d("==== Goto ---> ConstState.GM_MAIN_MENU: ====");

				// Refreshes cleared_total_stage_count from file before the category count is
				// derived from it.
				loadStageClearedData();

				int tmpTotalClearedData = getClearedTotalStageCount();
				// Forty stages make a category, so this integer division counts complete
				// categories, e.g. 85 cleared gives 2.
				int available_category = tmpTotalClearedData / 40;

				DM
						.i("<GameStateMgrSt> / case ConstState.GM_MAIN_MENU: / total cleared count:"
								+ tmpTotalClearedData
								+ " / available category:"
								+ available_category);

				DM.e("available_category % 40 = " + available_category % 40);
				
				// Traces: 85 cleared gives 2, 2 % 40 is 2, so 3 categories; 40 cleared gives 1,
				// then 2; 0 cleared gives 0, which skips this branch and is raised to 1 below.
				if (available_category % 40 != 0)
				{
					available_category++;

					gm.AvailableCategoryCnt = available_category;
				}

				// **////////////////////////////////////////////////////////////
				if (available_category == 0)
				{
					// A fresh player with nothing cleared still gets the first category.
					available_category = 1;

					gm.AvailableCategoryCnt = available_category;
				}

				
				DM.i("");
				DM.i("<GameStateMgrSt> / available_category:" + available_category);
				gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_STG_SELECT_MAP);
				gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_UI);
				tmpUiSpr2 = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_UI2);
				tmpTxtSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_TXT);

				// Fifty fresh objects are handed to LoadProject, which fills them from stgmap.prj;
				// TotalObjCnt holds the count it reports.
				for (int i = 0; i < 50; i++)
				{
					gm.prjObj[i] = null;
					gm.prjObj[i] = new GameObject();
				}

				gm.TotalObjCnt = gInfo.LoadProject(gm.mGL, gm.getMainContext(), "stgmap.prj",
						gm.prjPattern, gm.prjObj);
				
				DM.i("<GameStagteMgrSt> gm.TotalObjCnt:" + gm.TotalObjCnt);
				DM.i("");
				
				// Moves each of the first 20 objects up by its own index: object 0 stays put,
				// object 19 rises 19 units.
				for (int i = 0; i < 20; i++)
				{
					gm.prjObj[i].y -= i;
				}
				
				// hide the objects of the categories that are already available
				for (int i = 33; i < 46; i++)
				{
					// Only slots 33 to 45 with a type above 2000 are checked; with 2 categories
					// available, types 2001 and 2002 are hidden and 2003 and up stay visible.
					if (gm.prjObj[i].type > 2000)
					{
						int real_i = gm.prjObj[i].type - 2000;
						
						if (real_i <= available_category)
						{
							gm.prjObj[i].show = false;
						}
					}
				}

				// Heading text and its popup backdrop go in btnText slots 30 and 29 near the top,
				// both with scroll cleared, unlike the project objects.
				gm.btnText[30] = null;
				gm.btnText[30] = new GameObject();
				gm.btnText[30].SetObject(tmpUiSpr2, 0, 0.0f, 240.0f, 50.0f, ConstMotion.MOTION_UI2_TXT_STAGEMAP,
						0);
				gm.btnText[30].scroll = false;

				gm.btnText[29] = null;
				gm.btnText[29] = new GameObject();
				gm.btnText[29]
						.SetObject(tmpTxtSpr, 0, 0.0f, 240.0f, 40.0f, ConstMotion.MOTION_TXT_POPUP_BG, 0);
				gm.btnText[29].scroll = false;

				gm.ufoClassObj.clearUfo();

				// //////////////////////////////////////////////////
				BrickItBreaker.mainHandler.sendEmptyMessage(Const.MH_MSG_AD_BOTTOM);
				break;
				
			// **///////////////////////////////////////////////////////////////**
				
			case ConstState.GM_STAGE_SELECT:
				DM.i("<GameStateMgrSt> / case ConstState.GM_STAGE_SELECT: / option:"
								+ option
								+ " is category number" + " / prev_mode:" + prev_mode);
				tmpMenuBgSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_MENU_BG);
				tmpSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_UI);
				tmpSpr2 = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_NUM);
				tmpTxtSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_TXT);
				
				// option is the category here, so unlocked buttons cycle through four motions by
				// category; category 5 uses motion 1.
				int button_motion = option % 4;
				
				for (int i = 0; i < 10; i++)
				{
					gm.bgObj[i] = null;
					gm.bgObj[i] = new GameObject();
					gm.bgObj[i].SetObject(tmpMenuBgSpr, 0, 0.0f, 240.0f,
							(i * 82) + 41, 0, i);
				}

				// Reloaded here as well, because this screen can be reached from play modes
				// without passing through the main menu.
				loadStageClearedData();

				DM.i("[\u2605\u2605\u2605] current category:" + getStageCategoryNum() + " / total clear stage:" + getClearedTotalStageCount());

				// The very first visit (category 0, nothing cleared) unlocks one button so stage 1
				// can be played. Otherwise the count is total minus 40 per earlier category;
				// category 1 with 52 cleared gives 12.
				if (getStageCategoryNum() == 0	&& getClearedTotalStageCount() == 0)
                {
                    setClearedStageCount(1);
                }
				else
				{
					int tmpCategoryNum = getStageCategoryNum();
					int tmpTotalClearedStageNum = getClearedTotalStageCount();
					int tmpCurrentStageClearedNum = tmpTotalClearedStageNum - (tmpCategoryNum * 40);

					DM.i("[\u2605\u2605\u2605] tmpCurrentStageClearedNum:" + tmpCurrentStageClearedNum);

					setClearedStageCount(tmpCurrentStageClearedNum);
				}

				// Forty buttons in a grid of 5 columns and 8 rows: column i % 5, row i / 5, so
				// i=12 lands in column 2, row 2. Buttons below the cleared count use the category
				// motion; the rest show the lock icon.
				for (int i = 0; i < 40; i++)
				{
					gm.btnStageSelect[i] = null;
					gm.btnStageSelect[i] = new ButtonObject();
					
					gm.btnText[i] = null;
					gm.btnText[i] = new GameObject();
					
					if (i < getClearedStageCount())
					{
						gm.btnStageSelect[i]
							.SetButton(tmpSpr,
								2,
								0,
								((i % 5) * Const.SS_SIZE_BTN_WIDTH)
										+ Const.SS_POS_X_START,
								((i / 5) * Const.SS_SIZE_BTN_HEIGHT)
										+ Const.SS_POS_Y_START,
								button_motion);
					}
					else
					{
						gm.btnStageSelect[i]
							.SetButton(tmpSpr,
								0,
								0,
								((i % 5) * Const.SS_SIZE_BTN_WIDTH)
										+ Const.SS_POS_X_START,
								((i / 5) * Const.SS_SIZE_BTN_HEIGHT)
										+ Const.SS_POS_Y_START,
								ConstMotion.MOTION_UI_ICON_BTN_LOCK);
					}
					
					// Number labels sit 1 unit up and left of each button, with i + 1 passed so
					// the grid reads 1 to 40.
					gm.btnText[i]
						.SetObject(tmpSpr2,
							0,
							0.0f,
							((i % 5) * Const.SS_SIZE_BTN_WIDTH)
									- 1 + Const.SS_POS_X_START,
							((i / 5) * Const.SS_SIZE_BTN_HEIGHT)
									- 1 + Const.SS_POS_Y_START, 0, (i + 1));
				}

				// Slots 40 and 41 hold the category heading, and the category number is passed to
				// the second as its last argument.
				for (int i = 40; i < 42; i++)
				{
					gm.btnText[i] = null;
					gm.btnText[i] = new GameObject();
				}

				gm.btnText[40]
						.SetObject(tmpTxtSpr, 0, 0.0f, 260.0f, 50.0f, ConstMotion.MOTION_TXT_CATEGORY_SMALL, 0);
				gm.btnText[41].SetObject(tmpTxtSpr, 0, 0.0f, 255.0f, 50.0f, ConstMotion.MOTION_TXT_CATEGORY_ALPHABET,
						getStageCategoryNum());

				// //////////////////////////////////////////////////
				BrickItBreaker.mainHandler.sendEmptyMessage(Const.MH_MSG_AD_BOTTOM);


				// The menu music is restarted only when coming back from ready, stage clear, game
				// over, pause or all clear. Arriving from the main menu leaves the current music
				// playing.
				if (prev_mode == ConstState.GM_STAGE_CLEAR	|| prev_mode == ConstState.GM_READY
						|| prev_mode == ConstState.GM_GAME_OVER || prev_mode == ConstState.GM_PAUSE
						|| prev_mode == ConstState.GM_ALL_CLEAR)
                {
					DM.ix("changeGameMode() / ConstState.GM_SELECT_STAGE: / call stop music.");

					gm.effectMgr.stopMusic();
					gm.effectMgr.playMusic(R.raw.m_menu);
				}

				gm.ufoClassObj.clearUfo();

				// One value in three triggers a full-screen ad: a load request, then a show
				// request 200 ms later.
				int tmp = MyRand.nextInt(3); // 0, 1, 2
				if (tmp == 1)
				{
					DM.e("");
					DM.e("");
					DM.e("");
					DM.e(" 광고 호출됨. +++++++++++++++++++++++++");
					DM.e("");
					DM.e("");
					DM.e("");
					BrickItBreaker.mainHandler.sendEmptyMessage(Const.MH_MSG_AD_LOAD_FULL);
					BrickItBreaker.mainHandler.sendEmptyMessageDelayed(Const.MH_MSG_AD_SHOW_FULL, 200);
				}
				
				break;
				
			// **///////////////////////////////////////////////////////////////**
				
			case ConstState.GM_READY:
				DM.i("<GameStateMgrSt> / case ConstState.GM_READY: / option(stage num):"
						+ option + " / prev_mode:" + prev_game_mode
						+ " / category num:" + getStageCategoryNum());
				tmpBgSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_PLAY_BG);
				tmpTxtSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_TXT);
				tmpWall = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_WALL);
				tmpStarBgSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_STAR_OVERLAY);

				// A full stage build happens only when arriving from stage select, game over or
				// stage clear; any other previous mode, such as pause, takes the resume path
				// below.
				if (prev_game_mode == ConstState.GM_STAGE_SELECT
						|| prev_game_mode == ConstState.GM_GAME_OVER
						|| prev_game_mode == ConstState.GM_STAGE_CLEAR)
				{
					DM.i("-- make stage. or regen. stage. --");
					gm.ufoClassObj.clearUfo();
					gm.ufoClassObj.initUfoAppearTime(System.currentTimeMillis());

					// stage_num must be set before LoadStageBricksData and the real stage number
					// below, which both read it.
					stage_num = option;
					setStageNum(stage_num);

					// Fourteen play background tiles at 99-unit spacing, centred at y=50 … 1337.
					for (int i = 0; i < 14; i++)
					{
						gm.bgObj[i] = null;
						gm.bgObj[i] = new GameObject();
						gm.bgObj[i].SetObject(tmpBgSpr, 0, 0.0f,
								240.0f, (i * 99) + 50, 0, i);
					}
					// **/////////////////////////////////////////////////////////////////////////////////////////////////////////
					gm.drawMgr.bgScrollMode = Const.BG_SCROLL_UP;

					for (int i = 0; i < 12; i++)
					{
						gm.bgStarObj[i] = null;
						gm.bgStarObj[i] = new GameObject();
						gm.bgStarObj[i].SetObject(tmpStarBgSpr, 0, 0.0f,
								240.0f,
								(i * 100) + 50, 0, i);
					}

					// Three info labels at x=48, 220 and 410 on POS_INFO_TXT_Y, with consecutive
					// motion ids starting at MOTION_TXT_STAGE.
					for (int i = 0; i < 3; i++)
					{
						int xpos = 0;

						gm.titleInfo[i] = null;
						gm.titleInfo[i] = new GameObject();
						if (i == 0)
						{
							xpos = 48;
						}
						else if (i == 1)
						{
							xpos = 220;
						}
						else if (i == 2)
						{
							xpos = 410;
						}

						gm.titleInfo[i].SetObject(tmpTxtSpr, 0, 0.0f, xpos,
								Const.POS_INFO_TXT_Y,
								i + ConstMotion.MOTION_TXT_STAGE, 0);
					}

					// The ready text and its backdrop share position 240, 400, so the backdrop
					// sits under the text.
					gm.popupTxt = null;
					gm.popupTxt = new GameObject();

					gm.popupTxtBg = null;
					gm.popupTxtBg = new GameObject();

					gm.popupTxt.SetObject(tmpTxtSpr, 0, 0.0f, 240.0f,
							400.0f, ConstMotion.MOTION_TXT_READY, 0);
					gm.popupTxtBg.SetObject(tmpTxtSpr, 0, 0.0f, 240.0f,
							400.0f, ConstMotion.MOTION_TXT_POPUP_BG, 0);

					// The existing wallObj is reused and set up again, unlike the objects above,
					// which are replaced.
					gm.wallObj.SetObject(tmpWall, 0, 0.0f, 240.0f,
							110.0f, ConstMotion.MOTION_WALL_WALL, 0);

					// Ball and paddle are created before the brick data for stage_num is loaded.
					gm.ballObjs.createBall();

					gm.paddleObj.createPaddle();

					gm.stageDataMgr.LoadStageBricksData(stage_num);

					BrickItBreaker.mainHandler.sendEmptyMessage(Const.MH_MSG_AD_TOP);

					// The per-stage score is reset after the bricks load, and the real stage
					// number uses the category stored earlier by setStageCategoryNum.
					gm.ballObjs.initCurrentStageScore();

					setRealStageNum(stage_num + (getStageCategoryNum() * 40));

					// Score and life are reset only on this fresh-build path; the resume path
					// keeps score, life, bricks and backgrounds as they were.
					setScore(0); // score init
					setLife(3); // 3 life begin

					gm.effectMgr.stopMusic(); // stop menu music

					DM.i("real_stage_num:" + real_stage_num);
				}
				else
				{
					// Resume path: only the ball, paddle and ready popup are rebuilt.
					DM.i("-- ready(resume) stage. --");
					gm.ballObjs.createBall();

					gm.paddleObj.createPaddle();

					gm.popupTxt = null;
					gm.popupTxt = new GameObject();

					gm.popupTxtBg = null;
					gm.popupTxtBg = new GameObject();

					gm.popupTxt.SetObject(tmpTxtSpr, 0, 0.0f, 240.0f,
							400.0f, ConstMotion.MOTION_TXT_READY, 0);
					gm.popupTxtBg.SetObject(tmpTxtSpr, 0, 0.0f, 240.0f,
							400.0f, ConstMotion.MOTION_TXT_POPUP_BG, 0);
				}

				// Both paths clear items, bullets and paddle effects, so nothing carries over into
				// the next serve.
				gm.itemClassObj.reset();
				gm.bulletClassObj.reset();

				gm.paddleObj.resetEffect();
				break;
				
			// **///////////////////////////////////////////////////////////////**
			
			case ConstState.GM_PLAY:
				DM.i("<GameStateMgrSt> / case ConstState.GM_PLAY:");

				// Only starts the play music; every object was prepared while in GM_READY.
				gm.effectMgr.playMusic(R.raw.m_play); // play music
				break;
				
			// **///////////////////////////////////////////////////////////////**

			case ConstState.GM_PAUSE:
				DM.i("<GameStateMgrSt> / case ConstState.GM_PAUSE: / option:"
						+ option);
				// The pause popup goes to y=860 over the play screen, with three buttons at x=100,
				// 240 and 380 whose icons use consecutive motion ids from MOTION_UI_ICON_HOME.
				tmpTxtSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_TXT);
				tmpUiSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_UI);
				gm.popupTxt.SetObject(tmpTxtSpr, 0, 0.0f, 240.0f, 860.0f,
						ConstMotion.MOTION_TXT_PAUSE, 0);
				gm.popupTxtBg.SetObject(tmpTxtSpr, 0, 0.0f, 240.0f,
						860.0f, ConstMotion.MOTION_TXT_POPUP_BG, 0);

				// //////
				for (int i = 0; i < 3; i++)
				{
					gm.btnMenuSelect[i] = null;
					gm.btnMenuSelect[i] = new ButtonObject();
					gm.btnMenuSelect[i].SetButton(tmpUiSpr,
							2, 0,
							(i * 140) + 100,
							Const.POS_POPUP_BTN_Y,
							ConstMotion.MOTION_UI_BTN_POPUP);
					gm.btnText[i] = null;
					gm.btnText[i] = new GameObject();
					gm.btnText[i].SetObject(tmpUiSpr, 0, 0.0f,
							(i * 140) + 100,
							Const.POS_POPUP_BTN_Y, i + ConstMotion.MOTION_UI_ICON_HOME, 0);
				}
				break;
				
			// **///////////////////////////////////////////////////////////////**
				
			case ConstState.GM_STAGE_CLEAR:
				DM.i("<GameStateMgrSt> / case ConstState.GM_STAGE_CLEAR: / option:"
						+ option);
				// Same three-button layout as pause, with the popup at y=-550, and the UFO is
				// cleared.
				tmpTxtSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_TXT);
				tmpUiSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_UI);

				// //////////////////////////////////////////////////
				gm.popupTxt.SetObject(tmpTxtSpr, 0, 0.0f, 240.0f,
						-550.0f,
						ConstMotion.MOTION_TXT_STAGE_CLEAR, 0);
				gm.popupTxtBg.SetObject(tmpTxtSpr, 0, 0.0f, 240.0f,
						-550.0f, ConstMotion.MOTION_TXT_POPUP_BG,
						0);

				// //////
				for (int i = 0; i < 3; i++)
				{
					gm.btnMenuSelect[i] = null;
					gm.btnMenuSelect[i] = new ButtonObject();
					gm.btnMenuSelect[i].SetButton(tmpUiSpr,
							2, 0,
							(i * 140) + 100,
							Const.POS_POPUP_BTN_Y,
							ConstMotion.MOTION_UI_BTN_POPUP);
					gm.btnText[i] = null;
					gm.btnText[i] = new GameObject();
					gm.btnText[i].SetObject(tmpUiSpr, 0, 0.0f,
							(i * 140) + 100,
							Const.POS_POPUP_BTN_Y, i + ConstMotion.MOTION_UI_ICON_HOME, 0);
				}
				
				gm.ufoClassObj.clearUfo();
				break;
				
			// **///////////////////////////////////////////////////////////////**
				
			case ConstState.GM_GAME_OVER:
				DM.i("<GameStateMgr> / case ConstState.GM_GAME_OVER:");
				tmpTxtSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_TXT);
				tmpUiSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_UI);

				// The popup is placed at y=-40. Unlike pause, the three icons are chosen one by
				// one (home, replay, list) instead of by offset.
				gm.popupTxt.SetObject(tmpTxtSpr, 0, 0.0f, 240.0f, -40,
						ConstMotion.MOTION_TXT_GAME_OVER, 0);
				gm.popupTxtBg.SetObject(tmpTxtSpr, 0, 0.0f, 240.0f, -40,
						ConstMotion.MOTION_TXT_POPUP_BG, 0);

				// //////
				for (int i = 0; i < 3; i++)
				{
					gm.btnMenuSelect[i] = null;
					gm.btnMenuSelect[i] = new ButtonObject();
					gm.btnMenuSelect[i].SetButton(tmpUiSpr, 2, 0, (i * 140) + 100, Const.POS_POPUP_BTN_Y, ConstMotion.MOTION_UI_BTN_POPUP);

					gm.btnText[i] = null;
					gm.btnText[i] = new GameObject();
					
					if (i == 0)
					{
						gm.btnText[i].SetObject(tmpUiSpr, 0, 0.0f, (i * 140) + 100, Const.POS_POPUP_BTN_Y, ConstMotion.MOTION_UI_ICON_HOME, 0);
					}
					else if (i == 1)
					{
						gm.btnText[i].SetObject(tmpUiSpr, 0, 0.0f, (i * 140) + 100, Const.POS_POPUP_BTN_Y, ConstMotion.MOTION_UI_ICON_REPLAY, 0);
					}
					else if (i == 2)
					{
						gm.btnText[i].SetObject(tmpUiSpr, 0, 0.0f, (i * 140) + 100, Const.POS_POPUP_BTN_Y, ConstMotion.MOTION_UI_ICON_LIST, 0);
					}
				}
				
				gm.ufoClassObj.clearUfo();
				break;
				
			// **///////////////////////////////////////////////////////////////**
				
			case ConstState.GM_ALL_CLEAR:
				DM.i("<GameStateMgrSt> / case ConstState.GM_STAGE_CLEAR: / option:"
						+ option);
				// Only two buttons, 280 apart at x=100 and 380, carrying the home and list icons.
				tmpTxtSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_TXT);
				tmpUiSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_UI);

				gm.popupTxt.SetObject(tmpTxtSpr, 0, 0.0f, 240.0f, -550.0f, ConstMotion.MOTION_TXT_ALL_CLEAR, 0);
				gm.popupTxtBg.SetObject(tmpTxtSpr, 0, 0.0f, 240.0f, -550.0f, ConstMotion.MOTION_TXT_POPUP_BG, 0);

				// //////
				for (int i = 0; i < 2; i++)
				{
					gm.btnMenuSelect[i] = null;
					gm.btnMenuSelect[i] = new ButtonObject();
					gm.btnMenuSelect[i].SetButton(tmpUiSpr, 2, 0, (i * 280) + 100, Const.POS_POPUP_BTN_Y, ConstMotion.MOTION_UI_BTN_POPUP);
					
					gm.btnText[i] = null;
					gm.btnText[i] = new GameObject();
					if (i == 0)
					{
						gm.btnText[i].SetObject(tmpUiSpr, 0, 0.0f, 100.0f, Const.POS_POPUP_BTN_Y, ConstMotion.MOTION_UI_ICON_HOME, 0);
					}
					else if (i == 1)
					{
						gm.btnText[i].SetObject(tmpUiSpr, 0, 0.0f, (i * 280) + 100, Const.POS_POPUP_BTN_Y, ConstMotion.MOTION_UI_ICON_LIST, 0);
					}
				}
				
				gm.ufoClassObj.clearUfo();
				break;
				
			// **///////////////////////////////////////////////////////////////**
				
			case ConstState.GM_SETTING:
				DM.i("<GameStateMgrSt / case ConstState.GM_SETTING:");
				tmpTxtSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_TXT);
				tmpUiSpr = gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_UI);

				// titleInfo slot 4 holds the settings heading; slots 0 to 2 are reused below for
				// the three labels.
				gm.titleInfo[4] = null;
				gm.titleInfo[4] = new GameObject();
				gm.titleInfo[4].SetObject(tmpTxtSpr, 0, 0.0f, 240, 120.0f, ConstMotion.MOTION_TXT_SETTING_TITLE, 0);

				// Labels at y=230, 380 and 530, spaced 150 apart.
				for (int i = 0; i < 3; i++)
				{
					int ypos = -100;
					
					if (i == 0)
					{	
						ypos = 230;
					}
					else if (i == 1)
					{	
						ypos = 380;
					}
					else if (i == 2)
					{
						ypos = 530;
					}
					
					gm.titleInfo[i] = null;
					gm.titleInfo[i] = new GameObject();
					gm.titleInfo[i].SetObject(tmpTxtSpr, 0, 0.0f, 240.0f, ypos, i + ConstMotion.MOTION_TXT_SOUND, 0);
				}

				// Icons at x=180, each 50 units below its label.
				for (int i = 0; i < 3; i++)
				{
					int ypos = -100;
					if (i == 0)
					{
						ypos = 280;
					}
					else if (i == 1)
					{
						ypos = 430;
					}
					else if (i == 2)
					{
						ypos = 580;
					}

					gm.settingIcon[i] = null;
					gm.settingIcon[i] = new GameObject();
					gm.settingIcon[i].SetObject(tmpUiSpr, 0, 0.0f, 180.0f, ypos,
							i + ConstMotion.MOTION_UI_ICON_SOUND, 0);
					gm.settingIcon[i].SetZoom(gm.gInfo, 0.7f, 0.7f);
				}

				// Toggles at x=260 on the same rows as the icons, in slots 2 to 4 so the sync
				// below matches the title screen's.
				for (int i = 2; i < 5; i++)
				{
					int ypos = -100;

					if (i == 2)
						ypos = 280;
					else if (i == 3)
						ypos = 430;
					else if (i == 4)
						ypos = 580;

					gm.btnMenuSelect[i] = null;
					gm.btnMenuSelect[i] = new ButtonObject();
					gm.btnMenuSelect[i].SetButton(tmpUiSpr,
							1, 0, 260,
							ypos, ConstMotion.MOTION_UI_BTN_ONOFF);
					gm.btnMenuSelect[i].SetZoom(gm.gInfo, 0.8f, 0.8f);
				}

				// The same byte-to-toggle sync as on the title screen, which also sets the sound,
				// music and vibration flags on effectMgr.
				if (g_nSettingData[0] == 1){
					gm.btnMenuSelect[2].frame = 1.0f;
					gm.btnMenuSelect[2].click = 103;
					gm.effectMgr.bSound = true;
				} else {
					gm.btnMenuSelect[2].frame = 0.0f;
					gm.effectMgr.bSound = false;
				}

				if (g_nSettingData[1] == 1){
					gm.btnMenuSelect[3].frame = 1.0f;
					gm.btnMenuSelect[3].click = 103;
					gm.effectMgr.bMusic = true;
				} else {
					gm.btnMenuSelect[3].frame = 0.0f;
					gm.effectMgr.bMusic = false;
				}

				if (g_nSettingData[2] == 1){
					gm.btnMenuSelect[4].frame = 1.0f;
					gm.btnMenuSelect[4].click = 103;
					gm.effectMgr.bVibe = true;
				} else {
					gm.btnMenuSelect[4].frame = 0.0f;
					gm.effectMgr.bVibe = false;
				}

				BrickItBreaker.mainHandler.sendEmptyMessage(Const.MH_MSG_AD_BOTTOM);
				break;

			// **///////////////////////////////////////////////////////////////**
			default:
				// Modes without their own case build nothing and only record the mode; the
				// assignment after the switch does the same for every mode.
				cur_game_mode = mode;
				break;
		}

		cur_game_mode = mode;

		DM.i("<GameStateMgrSt> / changeGameMode / return:" + cur_game_mode);
		return cur_game_mode;
	}

	// ****************	BACK KEY PROCESS	***************************//	
	/**
	 * Back Key Processing
	 * @param keyValue game mode in which the back key was pressed
	 */
	public void backKeyProcess(int keyValue)
	{
		// keyValue is the mode in which back was pressed, and 0 means no press. Any non-zero value
		// clears g_nBackKey at the end, so each press is handled once, even in modes with no case.
		if (keyValue != 0)
		{
			DM.i("<GameStateMgrSt> / backKeyProcess / keyValue:" + keyValue);

			switch (keyValue)
			{
				case ConstState.GM_TITLE:
					BrickItBreaker.gameHandler.sendEmptyMessage(Const.GH_MSG_EXIT);
					break;
				case ConstState.GM_MAIN_MENU:
					// Each transition here resets Fade to 0 before SetFade starts a new fade. The
					// stage-map scroll is stored in StageMapScrollYBak and ScrollY is zeroed so
					// the title starts at the top.
					gInfo.Fade = 0;
					gInfo.SetFade(1, 0.020f);
					gm.StageMapScrollYBak = gInfo.ScrollY;
					gInfo.ScrollY = 0;
					gm.DoGameMode = changeGameMode(ConstState.GM_TITLE, getCurrentGameMode(), -1);
					break;
					
				case ConstState.GM_STAGE_SELECT:
					// Going back to the main menu restores ScrollY from StageMapScrollYBak.
					gInfo.Fade = 0;
					gInfo.SetFade(1, 0.020f);

					DM.v("backKeyProcess() / case ConstState.GM_STAGE_SELCT: / StageMapScrollYBak:" + gm.StageMapScrollYBak);

					gInfo.ScrollY = gm.StageMapScrollYBak;
					gm.DoGameMode = changeGameMode(ConstState.GM_MAIN_MENU, getCurrentGameMode(), -1);
					break; 	
				
				case ConstState.GM_READY:
					DM.d("<GameStageMgrSt> / backKeyProcess() / 돌아가는 스테이지 선택 화면의 카테고리 번호:" + getStageCategoryNum());
					
					gInfo.Fade = 0;
					gInfo.SetFade(1, 0.020f);

					// Returns to the grid of the current category; because the previous mode is
					// GM_READY, stage select also restarts the menu music.
					gm.DoGameMode = changeGameMode(ConstState.GM_STAGE_SELECT, getCurrentGameMode(), getStageCategoryNum());
					BrickItBreaker.mainHandler.sendEmptyMessage(Const.MH_MSG_AD_BOTTOM);
					break;
					
				case ConstState.GM_PLAY: // **if state is play & press back
						// key > show the pause
					gm.DoGameMode = changeGameMode(ConstState.GM_PAUSE, getCurrentGameMode(), -1);
					break;
					
				case ConstState.GM_PAUSE:
					gInfo.Fade = 0;
					gInfo.SetFade(1, 0.020f);

					// Leaving from pause goes to the stage grid of the same category, and the
					// previous mode GM_PAUSE makes stage select restart the menu music.
					gm.DoGameMode = changeGameMode(ConstState.GM_STAGE_SELECT, getCurrentGameMode(), getStageCategoryNum());
					BrickItBreaker.mainHandler.sendEmptyMessage(Const.MH_MSG_AD_BOTTOM);
					break;
					
				case ConstState.GM_SETTING:
					gInfo.Fade = 0;
					gInfo.SetFade(1, 0.020f);
					// ScrollY is zeroed so the title screen starts at the top.
					gInfo.ScrollY = 0;
					gm.DoGameMode = changeGameMode(ConstState.GM_TITLE, getCurrentGameMode(), -1);
					break;
				
				default:
					break;
			}

			gm.g_nBackKey = 0;
		}
	}
	
	// ****************  SETTING DATA FILE HANDLING  *********************//	
	public boolean saveSettingData()
	{
		// Writes the whole settings buffer to bib_st.dat with mode 0 (Context.MODE_PRIVATE),
		// replacing its contents; any exception makes it return false, otherwise it returns true.
		DM.w("[FILE HANDLING]     ▶▶▶     SaveSettingData()");
		
		boolean ret_val = false;

		try
		{
			FileOutputStream fos = gm.getMainContext().openFileOutput(
					"bib_st.dat",	// setting data file name
					0);
			fos.write(g_nSettingData);
			fos.close();
		} 
		catch (Exception e)
		{
			DM.e("SaveSettingData() / faile to save");
			e.printStackTrace();
			return ret_val;
		}

		ret_val = true;
		return ret_val;
	}

	public boolean loadSettingData()
	{
		DM.w("[FILE HANDLING]     ▶▶▶     LoadSettingData()");

		boolean ret_val = false;
		try
		{
			DM.i("LoadSettingData to file");
			// A missing file throws, so the method returns false and the buffer keeps its values.
			FileInputStream fis = gm.getMainContext().openFileInput("bib_st.dat"); // sound, music, vibe
			// An empty file still returns true but leaves the buffer unchanged; a single read
			// fills at most the buffer's length, so a shorter file leaves the trailing bytes as
			// they were.
			if (fis.available() > 0)
			{
				// read all setting data
				fis.read(g_nSettingData);
			}

			fis.close();
			ret_val = true;
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return ret_val;
	}

	// ****************   STAGE DATA FILE HANDLING  *********************//	
	/**
	 * stage data save file handling
	 * @return
	 */
	public boolean saveStageClearedData(){
		DM.w("[FILE HANDLING]     ▶▶▶     SaveStageClearedData()");

		boolean ret_val = false;

		try
		{
			FileOutputStream fos = gm.getMainContext().openFileOutput(
					"bib_sg.dat", // stage data file name
					0);

			// Stores the cleared-stage byte array as is, one byte per stage, replacing the earlier
			// file.
			fos.write(gm.g_nTotalClearedStageCount);
			fos.close();
			ret_val = true;
		} 
		catch (Exception e)
		{
			DM.e("SaveStageData() / fail to save stage data");
			e.printStackTrace();
		}

		return ret_val;
	}
	
	public boolean loadStageClearedData(){
		DM.w("[FILE HANDLING]     ▶▶▶     LoadStageClearedData()");
		
		boolean ret_val = false;
		
		try
		{
			 DM.i("LoadStageClearedData to file");
			 // If bib_sg.dat does not exist, the exception skips the counting below, so
			 // cleared_total_stage_count keeps its earlier value (0 if never set) and false is
			 // returned.
			 FileInputStream fis = gm.getMainContext().openFileInput("bib_sg.dat");
			
			if (fis.available() > 0)
			{
				// read all cleared stage data
				 fis.read(gm.g_nTotalClearedStageCount);
			}
			
			 fis.close();
			
			 // count the cleared stages
			 int tmpCnt = 0;
			 
			 // Only the first TOTAL_STAGE_COUNT entries are counted, and any value above zero
			 // marks a stage as cleared; for example 3, 1, 0, 2 counts as 3.
			 for (int i = 0; i < Const.TOTAL_STAGE_COUNT; i++)
			 {
				if (gm.g_nTotalClearedStageCount[i] > 0)
				{
					 tmpCnt++;
				}
			 }  
			 
			 DM.i("setClearedTotalStageCount(tmpCnt):" + tmpCnt);
			 
			 setClearedTotalStageCount(tmpCnt); // update variable
			
			 ret_val = true;
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return ret_val;
	}

	// **////////////////////////////////
	// ****************   CALCULATE TOTAL SCORE DATA FILE HANDLING   *********************//	
	public boolean saveTotalScoreData(String str)
	{
		DM.w("[FILE HANDLING]     ▶▶▶     SaveTotalScoreData() / str:" + str);
		
		boolean ret_val = false;
		// The string is written with the platform default charset, replacing any earlier score
		// file.
		StringBuffer buffer = new StringBuffer();

		buffer.append(str);
		try
		{
			FileOutputStream fos = gm.getMainContext().openFileOutput(
					"bib_ts.dat", // total score data file name
					0);
			
			fos.write(buffer.toString().getBytes());
			fos.close();
			
			DM.i("SaveTotalScoreData() - ok - return true;");
			
			ret_val = true;
		} 
		catch (Exception e)
		{
			DM.e("SaveTotalScoreData(String str) / ----- fail to save data -----");
			e.printStackTrace();
		}
		
		return ret_val;
	}

	public void loadTotalScoreData()
	{
		DM.w("[FILE HANDLING]     ▶▶▶     LoadTotalScoreData()");
		
		try
		{
			FileInputStream fis = gm.getMainContext().openFileInput(
					"bib_ts.dat");
			// Reads as many bytes as available() reports and parses them as a double, such as
			// "1550.0"; a missing file or unparsable text is logged and total_score stays as it
			// was.
			byte[] data = new byte[fis.available()];
			if (fis.read(data) != -1)
			{
				fis.close();
				String str = new String(data);
				
				DM.i("LoadTotalScoreData:" + str);
				setTotalScore(Double.parseDouble(str));
			}
		} 
		catch (Exception e)
		{
			DM.e("loadTotalScoreData() / fail to loadTotalScoreData()");
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param stage_score
	 */
	public void updateTotalScore(double stage_score)
	{

		// **//////////////  PREPARE
		DM.i("<GameStataMgrSt> / updateTotalScore() / stage_score:" + stage_score);

		// Adds the stage score to the running total and saves it at once; for example 1200.0 plus
		// 350 is stored as "1550.0".
		double tmpScore = getTotalScore();
		tmpScore += stage_score;

		DM.i("<GameStateMgrSt> / updateTotalScore() / total score:" + tmpScore);

		// **//////////////  UPDATE
		setTotalScore(tmpScore);
		saveTotalScoreData(Double.toString(tmpScore));
	}

	// **////////////////////////////////
	
	/**** GETTER ****/
	
	/**
	 * get current game mode
	 */
	public int getCurrentGameMode()
	{
		return cur_game_mode;
	}
	
	/**
	 * get stage number
	 */
	public int getStageNum()
	{
		return stage_num;
	}
	
	public int getStageCategoryNum()
	{
		return stage_category_num;
	}
	
	public int getRealStageNum()
	{
		return real_stage_num;
	}
	
	/**
	 * get cur score
	 */
	public int getScore()
	{
		return score;
	}
	
	/**
	 * get life
	 */
	public int getLife()
	{
		return life;
	}
	
	public int getClearedStageCount()
	{
		return cleared_stage_count;
	}

	public int getClearedTotalStageCount()
	{
		return cleared_total_stage_count;
	}
	
	
	public double getTotalScore()
	{
		return total_score;
	}
	
	
	
	/**** SETTER ****/
	
	public void setCurrentGameMode(int mode)
	{
		// Sets the mode without building any screen objects, unlike changeGameMode.
		cur_game_mode = mode;
	}

	/**
	 * set stage number
	 * @param num
	 */
	public void setStageNum(int num)
	{
		stage_num = num;
	}
	
	public void setStageCategoryNum(int num)
	{
		// This is the only place in this class that writes the category; changeGameMode reads it
		// for the real stage number, the stage select unlock count and the back-key targets.
		stage_category_num = num;
	}
	
	public void setRealStageNum(int num)
	{
		real_stage_num = num;
	}
	
	public void setScore(int num)
	{
		score = num;
	}
	
	public void setLife(int num)
	{
		life = num;
	}

	public void setClearedStageCount(int count)
	{
		// No range check is made here; stage select passes total cleared minus 40 per earlier
		// category.
		cleared_stage_count = count;
	}
	
	public void setClearedTotalStageCount(int count)
	{
		cleared_total_stage_count = count;
	}
	
	public void setTotalScore(double num)
	{
		// Only sets the value in memory; updateTotalScore is the path that also saves it to file.
		total_score = num;
	}
}
