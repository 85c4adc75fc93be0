/*
 * Draws every game screen from objects held by GameMain, with one public draw method per state.
 * Each method paints back to front: background and stars, bricks, the stage/score/life readout,
 * paddle and balls, the wall, popups, buttons and particles, so later calls cover earlier ones.
 * Several methods also advance animation as they draw: star scrolling through bgScrollMode, UFO
 * frames, the wall hit flash, popup slides, and particle motion and removal. Each is therefore
 * meant to run once per frame, and an extra call speeds those animations up. All screens read and
 * change GameMain's shared arrays directly.
 */
package com.zaldenia.brickitbreaker.mgr;

import android.content.Context;

import bayaba.engine.lib.GameInfo;
import bayaba.engine.lib.Sprite;

import com.zaldenia.brickitbreaker.GameMain;
import com.zaldenia.brickitbreaker.ref.Const;
import com.zaldenia.brickitbreaker.ref.ConstMotion;
import com.zaldenia.brickitbreaker.ref.ConstSprite;

import javax.microedition.khronos.opengles.GL10;

public class DrawMgr
{	
	public GameMain gm;
	public GameInfo gInfo;
	public Context MainContext;
	public GL10 mGL = null;
	/**
	 * Shared sprite whose animation frames are the digits 0–9; DisplayNumber stamps it once per
	 * digit for the stage, score and life values.
	 */
	public Sprite tmpTxtSpr;
	/**
	 * Star scroll state: 0 leaves the stars still, BG_SCROLL_UP lowers every star's y by 0.2 per frame until
	 * star 0 passes below -330, and BG_SCROLL_DOWN raises it by 0.2 until star 0 passes above 50; then the mode
	 * flips. Only star 0 is tested, so all stars move together and keep their spacing.
	 */
	public int bgScrollMode = 0;

	/**
	 * gm.mGL and gm.spriteMgr are read here, so GameMain must set both before building this
	 * object; a later change to gm.mGL is not seen here.
	 */
	public DrawMgr(GameMain game_main, GameInfo gi, Context c)
	{
		this.gm = game_main;
		this.mGL = gm.mGL;
		this.gInfo = gi;
		this.MainContext = c;
		this.tmpTxtSpr = this.gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_TXT);
	}
	
	/**
	 * Draws only bgObj 0–9, skipping empty slots.
	 */
	public void drawIntro()
	{
		for (int i = 0; i < 10; i++) {
			if (this.gm.bgObj[i] != null) this.gm.bgObj[i].DrawSprite(this.gInfo);
		}
	}
	
	public void drawTitle()
	{
		DrawTitleBg();					

		// The UFO is drawn first and its frame is then advanced by 0.3 per call, so it animates
		// across title frames.
		this.gm.ufoGameObj.DrawSprite(this.gInfo);
		this.gm.ufoGameObj.AddFrameLoop(0.3f);
		
		DrawTitleScreenButtons();
		
		DrawTitleScreenSetting();
	}

	public void drawMainMenu()
	{
		// Draws prjObj up to GameMain's TotalObjCnt, skipping null slots, then the two labels at
		// btnText 29 and 30.
		for (int i = 0; i < this.gm.TotalObjCnt; i++) {
			if (this.gm.prjObj[i] != null) this.gm.prjObj[i].DrawSprite(this.gInfo);
		}
		this.gm.btnText[29].DrawSprite(this.gInfo);
		this.gm.btnText[30].DrawSprite(this.gInfo);
		
	}
	
	public void drawStageSelect()
	{
		for (int i = 0; i < 10; i++) {
			if (this.gm.bgObj[i] != null) this.gm.bgObj[i].DrawSprite(this.gInfo);
		}

		// Stage button i and its label btnText[i] share an index for all 40 stages; btnText 40 and
		// 41 are drawn after them.
		for (int i = 0; i < 40; i++) {
			this.gm.btnStageSelect[i].DrawSprite(this.mGL, 0, this.gInfo, null);
			this.gm.btnText[i].DrawSprite(this.gInfo);
		}

		for (int i = 40; i < 42; i++) {
			this.gm.btnText[i].DrawSprite(this.gInfo);
		}
	}
	
	public void drawSetting()
	{
		// titleInfo[4] is drawn first so the three titleInfo entries and setting icons appear
		// above it; btnMenuSelect 2–4 are the setting buttons.
		this.gm.titleInfo[4].DrawSprite(this.gInfo);
		
		for (int i = 0; i < 3; i++) {
			this.gm.titleInfo[i].DrawSprite(this.gInfo);
			this.gm.settingIcon[i].DrawSprite(this.gInfo);
		}
		
		for (int i = 2; i < 5; i++) {
			this.gm.btnMenuSelect[i].DrawSprite(this.mGL, 0, this.gInfo, null);
		}
	}

	public void drawReady()
	{
		// In this and the other in-game screens, bgObj 0–13 and every brick are drawn without a
		// null check, so all must be set before these states run; the stars do not scroll here.
		for(int i = 0; i < 14; i++){ this.gm.bgObj[i].DrawSprite(this.gInfo); }
		for(int i = 0; i < 12; i++){ if(this.gm.bgStarObj[i] != null) this.gm.bgStarObj[i].DrawSprite(this.gInfo); }
		for(int i = 0; i < this.gm.BricksArray.size(); i++){ this.gm.BricksArray.get(i).DrawSprite(this.gInfo); }
		for(int i = 0; i < 3; i++) { this.gm.titleInfo[i].DrawSprite(this.gInfo); }

		DrawStageScoreLife();
		
		// The paddle uses its ready-state draw, and the popup is drawn in place without moving.
		this.gm.paddleObj.drawPaddleInReady();
		this.gm.ballObjs.drawBalls();
		
		this.gm.wallObj.DrawSprite(this.gInfo);
		this.gm.popupTxtBg.DrawSprite(this.gInfo);
		this.gm.popupTxt.DrawSprite(this.gInfo);
	}

	public void drawPlay()
	{
		for(int i = 0; i < 14; i++){ this.gm.bgObj[i].DrawSprite(this.gInfo); }
		// The direction turns before the stars move, so all twelve move the same way each frame.
		if (bgScrollMode == Const.BG_SCROLL_UP && this.gm.bgStarObj[0].y < -330) bgScrollMode = Const.BG_SCROLL_DOWN;
		else if (bgScrollMode == Const.BG_SCROLL_DOWN && this.gm.bgStarObj[0].y > 50) bgScrollMode = Const.BG_SCROLL_UP;
		// Stars are drawn at their current y and moved afterwards, so each move shows on the next
		// frame.
		for(int i = 0; i < 12; i++){ 
			if(this.gm.bgStarObj[i] != null) this.gm.bgStarObj[i].DrawSprite(this.gInfo);
			
			if (bgScrollMode == Const.BG_SCROLL_UP) this.gm.bgStarObj[i].y -= 0.2f;
			else if (bgScrollMode == Const.BG_SCROLL_DOWN) this.gm.bgStarObj[i].y += 0.2f;
		}
		for(int i = 0; i < this.gm.BricksArray.size(); i++){ this.gm.BricksArray.get(i).DrawSprite(this.gInfo); }

		this.gm.itemClassObj.drawItem();
		this.gm.bulletClassObj.drawBullet();
		
		for(int i = 0; i < 3; i++){ this.gm.titleInfo[i].DrawSprite(this.gInfo); }
		
		DrawStageScoreLife();
		
		this.gm.paddleObj.drawPaddle();

		this.gm.ballObjs.drawBalls();
	
		// damage counts frames of the hit flash: while it is above 0 the wall shows frame 1 and
		// the count drops by one per frame, so damage 5 gives five flash frames and then frame 0.
		if (this.gm.wallObj.damage > 0) {
			this.gm.wallObj.frame = 1;
			this.gm.wallObj.damage--;	
		} 
		else {
			this.gm.wallObj.frame = 0;
		}
		this.gm.wallObj.DrawSprite(this.gInfo);	

		// The popup is drawn and then raised 25 per frame while its y is above -60; starting from
		// 400 it is drawn 19 times, the last at y -50, and stops once y reaches -75.
		if (this.gm.popupTxtBg.y > -60) {
			this.gm.popupTxtBg.DrawSprite(this.gInfo);
			this.gm.popupTxt.DrawSprite(this.gInfo);
			
			this.gm.popupTxtBg.y -= 25;
			this.gm.popupTxt.y -= 25;
		}
		// The UFO and particles are drawn after the popup, so they appear on top of it.
		this.gm.ufoClassObj.drawUfo();
		
		DrawParticle();
	}

	public void drawPause()
	{
		for(int i = 0; i < 14; i++){ this.gm.bgObj[i].DrawSprite(this.gInfo); }
		for(int i = 0; i < 12; i++){ if(this.gm.bgStarObj[i] != null) this.gm.bgStarObj[i].DrawSprite(this.gInfo); }
		
		for(int i = 0; i < this.gm.BricksArray.size(); i++){ this.gm.BricksArray.get(i).DrawSprite(this.gInfo); }

		for(int i = 0; i < 3; i++){ this.gm.titleInfo[i].DrawSprite(this.gInfo); }
		
		DrawStageScoreLife();
		
		this.gm.paddleObj.drawPaddle();
		this.gm.ballObjs.drawBalls();
		
		this.gm.wallObj.DrawSprite(this.gInfo);

		this.gm.popupTxtBg.DrawSprite(this.gInfo);
		this.gm.popupTxt.DrawSprite(this.gInfo);
		// While paused, the popup rises 20 per frame until y is 400 or less; from 500 it steps
		// 480, 460, 440, 420, 400 and then stays.
		if (this.gm.popupTxtBg.y > 400) {
			this.gm.popupTxtBg.y -= 20;
			this.gm.popupTxt.y -= 20;
		}
		
		for(int i = 0; i < 3; i++){
			this.gm.btnMenuSelect[i].DrawSprite(this.mGL, 0, this.gInfo, null);
			this.gm.btnText[i].DrawSprite(this.gInfo);
		}
	}

	public void drawGameOver()
	{
		for(int i = 0; i < 14; i++){ this.gm.bgObj[i].DrawSprite(this.gInfo); }
		for(int i = 0; i < 12; i++){ if(this.gm.bgStarObj[i] != null) this.gm.bgStarObj[i].DrawSprite(this.gInfo);
		}
		for(int i = 0; i < this.gm.BricksArray.size(); i++){ this.gm.BricksArray.get(i).DrawSprite(this.gInfo); }

		for(int i = 0; i < 3; i++){ this.gm.titleInfo[i].DrawSprite(this.gInfo); }
		
		DrawStageScoreLife();
		
		this.gm.paddleObj.drawPaddle();
		this.gm.ballObjs.drawBalls();
		
		this.gm.wallObj.DrawSprite(this.gInfo);

		this.gm.popupTxtBg.DrawSprite(this.gInfo);
		this.gm.popupTxt.DrawSprite(this.gInfo);
		// The popup sinks 10 per frame until y reaches at least 400, e.g. from 370 to 380, 390,
		// 400, then stops; btnMenuSelect 0–2 with labels btnText 0–2 follow.
		if (this.gm.popupTxtBg.y < 400) {
			this.gm.popupTxtBg.y += 10;
			this.gm.popupTxt.y += 10;
		}
		
		for(int i = 0; i < 3; i++){
			this.gm.btnMenuSelect[i].DrawSprite(this.mGL, 0, this.gInfo, null);
			this.gm.btnText[i].DrawSprite(this.gInfo);
		}
	}
	
	/**
	 * Same layout as drawGameOver but without bricks, and with particles drawn last.
	 */
	public void drawStageClear()
	{
		for(int i = 0; i < 14; i++){ this.gm.bgObj[i].DrawSprite(this.gInfo); }
		for(int i = 0; i < 12; i++){ if(this.gm.bgStarObj[i] != null) this.gm.bgStarObj[i].DrawSprite(this.gInfo);
		}

		for(int i = 0; i < 3; i++){ this.gm.titleInfo[i].DrawSprite(this.gInfo); }
		
		DrawStageScoreLife();
		
		this.gm.paddleObj.drawPaddle();
		this.gm.ballObjs.drawBalls();
		
		this.gm.wallObj.DrawSprite(this.gInfo);

		this.gm.popupTxtBg.DrawSprite(this.gInfo);
		this.gm.popupTxt.DrawSprite(this.gInfo);
		if (this.gm.popupTxtBg.y < 400) {
			this.gm.popupTxtBg.y += 10;
			this.gm.popupTxt.y += 10;
		}
		
		for(int i = 0; i < 3; i++){
			this.gm.btnMenuSelect[i].DrawSprite(this.mGL, 0, this.gInfo, null);
			this.gm.btnText[i].DrawSprite(this.gInfo);
		}
		
		DrawParticle();
	}
	
	public void drawStageAllClear()
	{
		for(int i = 0; i < 14; i++){ this.gm.bgObj[i].DrawSprite(this.gInfo); }
		for(int i = 0; i < 12; i++){ if(this.gm.bgStarObj[i] != null) this.gm.bgStarObj[i].DrawSprite(this.gInfo);
		}

		for(int i = 0; i < 3; i++){ this.gm.titleInfo[i].DrawSprite(this.gInfo); }
		
		DrawStageScoreLife();
		
		this.gm.paddleObj.drawPaddle();
		this.gm.ballObjs.drawBalls();
		
		this.gm.wallObj.DrawSprite(this.gInfo);

		this.gm.popupTxtBg.DrawSprite(this.gInfo);
		this.gm.popupTxt.DrawSprite(this.gInfo);
		if (this.gm.popupTxtBg.y < 400) {
			this.gm.popupTxtBg.y += 10;
			this.gm.popupTxt.y += 10;
		}
		
		// Only the first two buttons and their labels are drawn on the all-clear screen.
		for(int i = 0; i < 2; i++){
			this.gm.btnMenuSelect[i].DrawSprite(this.mGL, 0, this.gInfo, null);
			this.gm.btnText[i].DrawSprite(this.gInfo);
		}
		
		DrawParticle();
	}
	
	private void DrawTitleBg()
	{
		// The title screen draws only bgObj 0–9, skipping empty slots.
		for (int i = 0; i < 10; i++) {
			if (this.gm.bgObj[i] != null) this.gm.bgObj[i].DrawSprite(this.gInfo);
		}
			
		// As in drawPlay, the direction turns before any star moves.
		if (bgScrollMode == Const.BG_SCROLL_UP && this.gm.bgStarObj[0].y < -330) {
			bgScrollMode = Const.BG_SCROLL_DOWN;
		} else if (bgScrollMode == Const.BG_SCROLL_DOWN && this.gm.bgStarObj[0].y > 50) {
			bgScrollMode = Const.BG_SCROLL_UP;
		}
		for (int i = 0; i < 12; i++) {
			if (this.gm.bgStarObj[i] != null) this.gm.bgStarObj[i].DrawSprite(this.gInfo);

			if(bgScrollMode == Const.BG_SCROLL_UP){
				this.gm.bgStarObj[i].y -= 0.2f;
			} 
			else if(bgScrollMode == Const.BG_SCROLL_DOWN){
				this.gm.bgStarObj[i].y += 0.2f;
			}
		}			
	}
	
	private void DrawTitleScreenButtons()
	{
		for (int i = 0; i < 2; i++) {
			this.gm.btnMenuSelect[i].DrawSprite(mGL, 0, gInfo, null);
		}
	}
	
	private void DrawTitleScreenSetting()
	{
		for (int i = 0; i < 3; i++) {
			this.gm.settingIcon[i].DrawSprite(this.gInfo);			
		}	
		
		// The settings area uses btnMenuSelect 2–7, six buttons drawn after the three setting
		// icons.
		for (int i = 2; i < 8; i++) {
			this.gm.btnMenuSelect[i].DrawSprite(this.mGL, 0, this.gInfo, null);
		}
	}

	
	private void DrawMainMenuButtons()
	{
		for (int i = 0; i < 13; i++)
		{
			if( i == 0 ) {
				this.gm.btnMenuSelect[i].scalex = 0.5f;
				this.gm.btnMenuSelect[i].scaley = 0.5f;
			}
			
			this.gm.btnMenuSelect[i].DrawSprite(mGL, 0, gInfo, null);
		}
		
		for (int i = 20; i < 22; i++)
		{
			this.gm.btnMenuSelect[i].DrawSprite(mGL, 0, gInfo, null);
		}		
	}

	private void DrawMainMenuButtonText()
	{
		for (int i = 0; i < 13; i++)	{
			this.gm.btnText[i].DrawSprite(this.gInfo);
		}
		
		this.gm.btnText[30].DrawSprite(this.gInfo);
		
		for (int i = 31; i < 33; i++)
		{
			this.gm.btnText[i].DrawSprite(this.gInfo);
		}	
	}

	private void DrawStageScoreLife()
	{
		// Stage, score and life are drawn at x 110, 285 and 450 on the shared info row, with
		// digits 13 pixels apart; the stage value is shown plus one, so a getRealStageNum() of 0
		// reads as 1.
		DisplayNumber(this.gm.gsMgr.getRealStageNum()+1, 110, Const.POS_INFO_TXT_Y, this.tmpTxtSpr, ConstMotion.MOTION_TXT_NUM, 13);
		DisplayNumber(this.gm.gsMgr.getScore(), 285, Const.POS_INFO_TXT_Y, this.tmpTxtSpr, ConstMotion.MOTION_TXT_NUM, 13);
		DisplayNumber(this.gm.gsMgr.getLife(), 450, Const.POS_INFO_TXT_Y, this.tmpTxtSpr, ConstMotion.MOTION_TXT_NUM, 13);
	}
	
	private void DisplayNumber(int num, int x, int y, Sprite pattern, int motion, int xsize)
	{
		// Each decimal character minus '0' is the digit used as the animation frame, and x moves
		// right by xsize per digit; for 305 at x 285 with xsize 13, frames 3, 0 and 5 go to x 285,
		// 298 and 311.
		String m = String.format("%d", num);
		int len = m.length();
		int digit = 0;
		for(int j = 0; j < len; j++)
		{	
			digit = m.charAt(j) - '0';	

			pattern.PutAniReal(this.gInfo, x, y, motion, digit);
			x += xsize;
		}	
	}
	
	private void DrawParticle()
	{
		// Each particle is drawn, then moved by EffectMgr.MoveParticle, which may mark it dead; a
		// dead particle is removed at once and i steps back so the element that slides into its
		// slot is not skipped.
		for (int i = 0; i < this.gm.ParticleArray.size(); i++) {
			this.gm.ParticleArray.get(i).DrawSprite(this.gInfo);
			this.gm.effectMgr.MoveParticle(this.gm.ParticleArray.get(i));
			if (this.gm.ParticleArray.get(i).dead == true) {
				this.gm.ParticleArray.remove(i);
				i--;
			}
		}
	}
}
