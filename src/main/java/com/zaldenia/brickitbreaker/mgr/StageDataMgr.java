/*
 * Builds the brick objects of one stage from static stage tables and stores them in the game's
 * shared brick list, gm.BricksArray. LoadStageBricksData reads the current category from gm.gsMgr
 * and chooses the table class for it. For each table row it creates a GameObject that carries the
 * shared bricks sprite from SpriteMgr, a position derived from the row's column and row numbers,
 * and a motion value. SetBrickItemType may then turn that brick into an item brick. The result
 * replaces whatever the list held before.
 */
package com.zaldenia.brickitbreaker.mgr;

import android.content.Context;

import bayaba.engine.lib.GameObject;
import bayaba.engine.lib.Sprite;

import com.zaldenia.brickitbreaker.GameMain;
import com.zaldenia.brickitbreaker.ref.Const;
import com.zaldenia.brickitbreaker.ref.ConstSprite;
import com.zaldenia.brickitbreaker.stagedata.Stage001;
import com.zaldenia.brickitbreaker.stagedata.Stage002;
import com.zaldenia.brickitbreaker.stagedata.Stage003;
import com.zaldenia.brickitbreaker.stagedata.Stage004;
import com.zaldenia.brickitbreaker.stagedata.Stage005;
import com.zaldenia.brickitbreaker.stagedata.Stage006;
import com.zaldenia.brickitbreaker.stagedata.Stage007;
import com.zaldenia.brickitbreaker.stagedata.Stage008_1;
import com.zaldenia.brickitbreaker.stagedata.Stage008_2;
import com.zaldenia.brickitbreaker.stagedata.Stage009;
import com.zaldenia.brickitbreaker.stagedata.Stage010;
import com.zaldenia.brickitbreaker.stagedata.Stage011;
import com.zaldenia.brickitbreaker.stagedata.Stage012;
import com.zaldenia.brickitbreaker.stagedata.Stage013;
import com.zaldenia.brickitbreaker.util.DM;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Class for Stage Data Manage
 */

public class StageDataMgr {
	private Context MainContext; 
	private GL10 mGL;
	private SpriteMgr spriteMgr;
	private GameMain gm;
	
	/**
	 * Supplies the motion offset for categories C and D and the item roll in SetBrickItemType.
	 */
	private Random MyRand;
	
	/** constructor */
	public StageDataMgr() {} 
	public StageDataMgr(SpriteMgr sMgr) {
		spriteMgr = sMgr;
	}
	public StageDataMgr(GameMain param_gm, SpriteMgr sMgr) {
		gm = param_gm;
		spriteMgr = sMgr;		
	}
	/**
	 * Only this constructor sets mGL and MyRand. LoadStageBricksData needs gm, spriteMgr and
	 * MyRand, so it requires an instance built this way.
	 */
	public StageDataMgr(GameMain param_gm, SpriteMgr sMgr, Context param_context) {
		gm = param_gm;
		spriteMgr = sMgr;
		MainContext = param_context;
		// gm.mGL is read immediately, so param_gm must be non-null here or construction throws a
		// NullPointerException.
		mGL = gm.mGL;
		MyRand = new Random();
	}

	/**
	 * stgNum indexes the first level of the category's StageData table, and each row of that entry
	 * becomes one brick. A value past the end of the table throws an
	 * ArrayIndexOutOfBoundsException.
	 */
	public void LoadStageBricksData(int stgNum) {
		DM.i("<StageDataMgr> / LoadStageBricksData / stgNum:" + stgNum);		

		// These are column indexes into each brick row, laid out as [column, row, motion].
		int xpos = 0;
		int ypos = 1;
		int motion = 2;
		DM.i("                 - check current category:" + gm.gsMgr.getStageCategoryNum());
		
		// The list is cleared before filling, so it ends up holding only the new stage's bricks.
		gm.BricksArray.clear();
		
		// bricks sprite
		// All bricks of the stage share this one sprite instance held by SpriteMgr.
		Sprite tmpSpr = spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_BRICKS);
		
		// Categories 0..12 map in order to Stage001..Stage013, with category 7 split over
		// Stage008_1 and Stage008_2.
		switch (gm.gsMgr.getStageCategoryNum()) {
			case 0://Category A
				DM.i("                 - make data for category 'A''s stage:" + stgNum);

				for (int i = 0; i < Stage001.StageData[stgNum].length; i++) {
					GameObject tmpObj = new GameObject();
					// SetObject gets the shared sprite and the row's motion cast to int. Whatever
					// position it sets is replaced by the x and y assigned on the next two lines.
					tmpObj.SetObject(tmpSpr, 0, 0.0f, (480.0f / 2.0f), (800.0f / 2.0f), (int)Stage001.StageData[stgNum][i][motion], 0);
					// x = column * SIZE_BRICK_WIDTH + 29 + POS_BRICK_X_START + MARGIN_LEFT, so
					// column 2 gives 2 * SIZE_BRICK_WIDTH + 29 plus both offsets. y = row *
					// SIZE_BRICK_HEIGHT + POS_BRICK_Y_START. Every case below repeats the same two
					// formulas.
					tmpObj.x = (Stage001.StageData[stgNum][i][xpos] * Const.SIZE_BRICK_WIDTH + 29.0f)+Const.POS_BRICK_X_START+Const.MARGIN_LEFT;
					tmpObj.y = (Stage001.StageData[stgNum][i][ypos] * Const.SIZE_BRICK_HEIGHT)+Const.POS_BRICK_Y_START;	
					// This runs after SetObject, so an item type chosen here is not overwritten by
					// it.
					SetBrickItemType(tmpObj);
					gm.BricksArray.add(tmpObj);
				}
				
				break;
			case 1://Category B
				DM.i("                 - make data for category 'B''s stage:" + stgNum);
				
				for (int i = 0; i < Stage002.StageData[stgNum].length; i++) {
					GameObject tmpObj = new GameObject();
					tmpObj.SetObject(tmpSpr, 0, 0.0f, (480.0f / 2.0f), (800.0f / 2.0f), (int)Stage002.StageData[stgNum][i][motion], 0);
					tmpObj.x = (Stage002.StageData[stgNum][i][xpos] * Const.SIZE_BRICK_WIDTH + 29.0f)+Const.POS_BRICK_X_START+Const.MARGIN_LEFT;
					tmpObj.y = (Stage002.StageData[stgNum][i][ypos] * Const.SIZE_BRICK_HEIGHT)+Const.POS_BRICK_Y_START;	
					SetBrickItemType(tmpObj);
					gm.BricksArray.add(tmpObj);
				}					
				break;
			case 2://Category C
				DM.i("                 - make data for category 'C''s stage:" + stgNum);

				for (int i = 0; i < Stage003.StageData[stgNum].length; i++) {
					GameObject tmpObj = new GameObject();
					// Categories C and D add nextInt(3), a value of 0..2, to the table motion, so
					// a row with motion 4 gets 4, 5 or 6 at random on each load. All other
					// categories use the table value unchanged.
					tmpObj.SetObject(tmpSpr, 0, 0.0f, (480.0f / 2.0f), (800.0f / 2.0f), (int)Stage003.StageData[stgNum][i][motion]+MyRand.nextInt(3), 0);
					tmpObj.x = (Stage003.StageData[stgNum][i][xpos] * Const.SIZE_BRICK_WIDTH + 29.0f)+Const.POS_BRICK_X_START+Const.MARGIN_LEFT;
					tmpObj.y = (Stage003.StageData[stgNum][i][ypos] * Const.SIZE_BRICK_HEIGHT)+Const.POS_BRICK_Y_START;	
					SetBrickItemType(tmpObj);
					gm.BricksArray.add(tmpObj);
				}	

				break;
			case 3://Category D
				DM.i("                 - make data for category 'D''s stage:" + stgNum);

				for (int i = 0; i < Stage004.StageData[stgNum].length; i++) {
					GameObject tmpObj = new GameObject();
					tmpObj.SetObject(tmpSpr, 0, 0.0f, (480.0f / 2.0f), (800.0f / 2.0f), (int)Stage004.StageData[stgNum][i][motion]+MyRand.nextInt(3), 0);
					tmpObj.x = (Stage004.StageData[stgNum][i][xpos] * Const.SIZE_BRICK_WIDTH + 29.0f)+Const.POS_BRICK_X_START+Const.MARGIN_LEFT;
					tmpObj.y = (Stage004.StageData[stgNum][i][ypos] * Const.SIZE_BRICK_HEIGHT)+Const.POS_BRICK_Y_START;	
					SetBrickItemType(tmpObj);
					gm.BricksArray.add(tmpObj);
				}		
				
				break;
			case 4://Category E
				DM.i("                 - make data for category 'E''s stage:" + stgNum);

				for (int i = 0; i < Stage005.StageData[stgNum].length; i++) {
					GameObject tmpObj = new GameObject();
					tmpObj.SetObject(tmpSpr, 0, 0.0f, (480.0f / 2.0f), (800.0f / 2.0f), (int)Stage005.StageData[stgNum][i][motion], 0);
					tmpObj.x = (Stage005.StageData[stgNum][i][xpos] * Const.SIZE_BRICK_WIDTH + 29.0f)+Const.POS_BRICK_X_START+Const.MARGIN_LEFT;
					tmpObj.y = (Stage005.StageData[stgNum][i][ypos] * Const.SIZE_BRICK_HEIGHT)+Const.POS_BRICK_Y_START;	
					SetBrickItemType(tmpObj);
					gm.BricksArray.add(tmpObj);
				}	

				break;
			case 5://Category F
				DM.i("                 - make data for category 'F''s stage:" + stgNum);

				for (int i = 0; i < Stage006.StageData[stgNum].length; i++) {
					GameObject tmpObj = new GameObject();
					tmpObj.SetObject(tmpSpr, 0, 0.0f, (480.0f / 2.0f), (800.0f / 2.0f), (int)Stage006.StageData[stgNum][i][motion], 0);
					tmpObj.x = (Stage006.StageData[stgNum][i][xpos] * Const.SIZE_BRICK_WIDTH + 29.0f)+Const.POS_BRICK_X_START+Const.MARGIN_LEFT;
					tmpObj.y = (Stage006.StageData[stgNum][i][ypos] * Const.SIZE_BRICK_HEIGHT)+Const.POS_BRICK_Y_START;	
					SetBrickItemType(tmpObj);
					gm.BricksArray.add(tmpObj);
				}		

				break;
			case 6://Category G
				DM.i("                 - make data for category 'G''s stage:" + stgNum);

				for (int i = 0; i < Stage007.StageData[stgNum].length; i++) {
					GameObject tmpObj = new GameObject();
					tmpObj.SetObject(tmpSpr, 0, 0.0f, (480.0f / 2.0f), (800.0f / 2.0f), (int)Stage007.StageData[stgNum][i][motion], 0);
					tmpObj.x = (Stage007.StageData[stgNum][i][xpos] * Const.SIZE_BRICK_WIDTH + 29.0f)+Const.POS_BRICK_X_START+Const.MARGIN_LEFT;
					tmpObj.y = (Stage007.StageData[stgNum][i][ypos] * Const.SIZE_BRICK_HEIGHT)+Const.POS_BRICK_Y_START;	
					SetBrickItemType(tmpObj);
					gm.BricksArray.add(tmpObj);
				}	
				break;	
			case 7://Category H
				DM.i("                 - make data for category 'H''s stage:" + stgNum);
				// Category H spans two tables: indexes 0..29 come from Stage008_1.
				if (stgNum < 30) {
					for (int i = 0; i < Stage008_1.StageData[stgNum].length; i++) {
						GameObject tmpObj = new GameObject();
						tmpObj.SetObject(tmpSpr, 0, 0.0f, (480.0f / 2.0f), (800.0f / 2.0f), (int)Stage008_1.StageData[stgNum][i][motion], 0);
						tmpObj.x = (Stage008_1.StageData[stgNum][i][xpos] * Const.SIZE_BRICK_WIDTH + 29.0f)+Const.POS_BRICK_X_START+Const.MARGIN_LEFT;
						tmpObj.y = (Stage008_1.StageData[stgNum][i][ypos] * Const.SIZE_BRICK_HEIGHT)+Const.POS_BRICK_Y_START;	
						SetBrickItemType(tmpObj);
						gm.BricksArray.add(tmpObj);
					}						
				} else {
					// stages from 30 on are kept in the second data table
					stgNum = stgNum - 30;
					
					// For example, stgNum 34 reads entry 4 of Stage008_2. The reassignment changes
					// only the local parameter.
					for (int i = 0; i < Stage008_2.StageData[stgNum].length; i++) {
						GameObject tmpObj = new GameObject();
						tmpObj.SetObject(tmpSpr, 0, 0.0f, (480.0f / 2.0f), (800.0f / 2.0f), (int)Stage008_2.StageData[stgNum][i][motion], 0);
						tmpObj.x = (Stage008_2.StageData[stgNum][i][xpos] * Const.SIZE_BRICK_WIDTH + 29.0f)+Const.POS_BRICK_X_START+Const.MARGIN_LEFT;
						tmpObj.y = (Stage008_2.StageData[stgNum][i][ypos] * Const.SIZE_BRICK_HEIGHT)+Const.POS_BRICK_Y_START;	
						SetBrickItemType(tmpObj);
						gm.BricksArray.add(tmpObj);
					}					
				}
				
				break;
			case 8://Category I
				DM.i("                 - make data for category 'I''s stage:" + stgNum);

				for (int i = 0; i < Stage009.StageData[stgNum].length; i++) {
					GameObject tmpObj = new GameObject();
					tmpObj.SetObject(tmpSpr, 0, 0.0f, (480.0f / 2.0f), (800.0f / 2.0f), (int)Stage009.StageData[stgNum][i][motion], 0);
					tmpObj.x = (Stage009.StageData[stgNum][i][xpos] * Const.SIZE_BRICK_WIDTH + 29.0f)+Const.POS_BRICK_X_START+Const.MARGIN_LEFT;
					tmpObj.y = (Stage009.StageData[stgNum][i][ypos] * Const.SIZE_BRICK_HEIGHT)+Const.POS_BRICK_Y_START;	
					SetBrickItemType(tmpObj);
					gm.BricksArray.add(tmpObj);
				}	
				
				break;
			case 9://Category J
				DM.i("                 - make data for category 'J''s stage:" + stgNum);

				for (int i = 0; i < Stage010.StageData[stgNum].length; i++) {
					GameObject tmpObj = new GameObject();
					tmpObj.SetObject(tmpSpr, 0, 0.0f, (480.0f / 2.0f), (800.0f / 2.0f), (int)Stage010.StageData[stgNum][i][motion], 0);
					tmpObj.x = (Stage010.StageData[stgNum][i][xpos] * Const.SIZE_BRICK_WIDTH + 29.0f)+Const.POS_BRICK_X_START+Const.MARGIN_LEFT;
					tmpObj.y = (Stage010.StageData[stgNum][i][ypos] * Const.SIZE_BRICK_HEIGHT)+Const.POS_BRICK_Y_START;	
					SetBrickItemType(tmpObj);
					gm.BricksArray.add(tmpObj);
				}	
				break;		
			case 10://Category K
				DM.i("                 - make data for category 'K''s stage:" + stgNum);

				for (int i = 0; i < Stage011.StageData[stgNum].length; i++) {
					GameObject tmpObj = new GameObject();
					tmpObj.SetObject(tmpSpr, 0, 0.0f, (480.0f / 2.0f), (800.0f / 2.0f), (int)Stage011.StageData[stgNum][i][motion], 0);
					tmpObj.x = (Stage011.StageData[stgNum][i][xpos] * Const.SIZE_BRICK_WIDTH + 29.0f)+Const.POS_BRICK_X_START+Const.MARGIN_LEFT;
					tmpObj.y = (Stage011.StageData[stgNum][i][ypos] * Const.SIZE_BRICK_HEIGHT)+Const.POS_BRICK_Y_START;	
					SetBrickItemType(tmpObj);
					gm.BricksArray.add(tmpObj);
				}	
				break;	
			case 11://Category L
				DM.i("                 - make data for category 'L''s stage:" + stgNum);

				for (int i = 0; i < Stage012.StageData[stgNum].length; i++) {
					GameObject tmpObj = new GameObject();
					tmpObj.SetObject(tmpSpr, 0, 0.0f, (480.0f / 2.0f), (800.0f / 2.0f), (int)Stage012.StageData[stgNum][i][motion], 0);
					tmpObj.x = (Stage012.StageData[stgNum][i][xpos] * Const.SIZE_BRICK_WIDTH + 29.0f)+Const.POS_BRICK_X_START+Const.MARGIN_LEFT;
					tmpObj.y = (Stage012.StageData[stgNum][i][ypos] * Const.SIZE_BRICK_HEIGHT)+Const.POS_BRICK_Y_START;	
					SetBrickItemType(tmpObj);
					gm.BricksArray.add(tmpObj);
				}	
				break;				
			case 12://Category M
				DM.i("                 - make data for category 'M''s stage:" + stgNum);

				for (int i = 0; i < Stage013.StageData[stgNum].length; i++) {
					GameObject tmpObj = new GameObject();
					tmpObj.SetObject(tmpSpr, 0, 0.0f, (480.0f / 2.0f), (800.0f / 2.0f), (int)Stage013.StageData[stgNum][i][motion], 0);
					tmpObj.x = (Stage013.StageData[stgNum][i][xpos] * Const.SIZE_BRICK_WIDTH + 29.0f)+Const.POS_BRICK_X_START+Const.MARGIN_LEFT;
					tmpObj.y = (Stage013.StageData[stgNum][i][ypos] * Const.SIZE_BRICK_HEIGHT)+Const.POS_BRICK_Y_START;	
					SetBrickItemType(tmpObj);
					gm.BricksArray.add(tmpObj);
				}	
				break;							
			// For any category outside 0..12 no bricks are added, so gm.BricksArray stays empty
			// after the clear above.
			default:
				
				break;
				
		}	
		
		return;
	}
	
	/** gives a brick a random item type (101..104) with a chance of 1 in 8 */
	private void SetBrickItemType(GameObject brick) {
		// Runs once per brick. On a hit, a second draw sets type to ITEM_TYPE_LONG_PADDLE plus
		// 0..3; for example, a draw of 2 gives ITEM_TYPE_LONG_PADDLE + 2. On a miss, brick.type is
		// left as it was.
		if (MyRand.nextInt(8) == 0) {
			brick.type = MyRand.nextInt(4) + Const.ITEM_TYPE_LONG_PADDLE;
		}
	}
}
