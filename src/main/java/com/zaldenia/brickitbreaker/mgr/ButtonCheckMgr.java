package com.zaldenia.brickitbreaker.mgr;

import android.content.Context;

import bayaba.engine.lib.GameInfo;

import com.zaldenia.brickitbreaker.BrickItBreaker;
import com.zaldenia.brickitbreaker.GameMain;
import com.zaldenia.brickitbreaker.R;
import com.zaldenia.brickitbreaker.ref.Const;
import com.zaldenia.brickitbreaker.ref.ConstSound;
import com.zaldenia.brickitbreaker.ref.ConstState;
import com.zaldenia.brickitbreaker.util.DM;

import javax.microedition.khronos.opengles.GL10;

/**
 * Routes clicks for each screen: every Check method polls the button states set elsewhere, plays
 * the click sound and vibration, and switches screens through changeGameMode or the main handler.
 * Button click code 101 means pressed; checkbox click code 103 means checked.
 */
public class ButtonCheckMgr {

	public GameMain gm;
	public GL10 mGL = null;
    public GameInfo gInfo;
    public Context MainContext = null;
    /**
     * Shared loop counter for the Title, Main Menu, Stage Select and Setting checks. The pause,
     * game over and clear checks declare their own local i instead.
     */
    public int i;
	
    public ButtonCheckMgr(GameMain mMainGameObj, GameInfo mGInfo, Context mMainContext) {
		this.gm = mMainGameObj;
		this.mGL = this.gm.mGL;
		this.gInfo = mGInfo;
		this.MainContext = mMainContext;
	}
    // 타이틀메뉴 버튼 체크
    public void CheckTitleButton() {
    	// Title slots 0, 1, 5, 6 and 7 are buttons, and slots 2 to 4 are the sound, music and vibe
    	// checkboxes. A slot with any other index only gets reset.
    	for(i=0;i<8;i++) {
    		if(this.gm.btnMenuSelect[i] != null && this.gm.btnMenuSelect[i].type == 2 && this.gm.btnMenuSelect[i].click == 101) {	// 버튼일경우			
    			// 시작 버튼
    			if(i==0) {
    				DM.i("START CLICK !"); 
    				// play "click" sound
            		gm.effectMgr.playSound(ConstSound.ID_BUTTON);	//	키 사운드 ###
            		// play "click" vibe
    				gm.effectMgr.playVibe(50);
    				
    				DM.i("<ButtonCheckMgr> / CheckTitleButton() / goto Main Menu.");
    				// Fade is set to 0 before SetFade so every transition starts from the
    				// beginning of the fade.
    				gInfo.Fade = 0.0f;
    				gInfo.SetFade(1, 0.03f);
    				
    				// Restores the stage map scroll saved when a planet was opened, so the map
    				// reappears where it was left.
    				gInfo.ScrollY = gm.StageMapScrollYBak;
    				gm.DoGameMode = gm.gsMgr.changeGameMode(ConstState.GM_MAIN_MENU, gm.gsMgr.getCurrentGameMode(), -1);
    			}
    			// 게스트로 시작하는 경우 
    			else if(i==1){
    				DM.i("GUEST CLICK !"); 
    				// play "click" sound
            		gm.effectMgr.playSound(ConstSound.ID_BUTTON);	//	키 사운드 ###
            		// play "click" vibe
    				gm.effectMgr.playVibe(50);
    				
    				// 게스트는 로그인하지 않은 상태로 진행
    				gm.LoggedIn = false;

    				gInfo.Fade = 0.0f;
    				gInfo.SetFade(1, 0.03f);
    				
    				gInfo.ScrollY = gm.StageMapScrollYBak;
    				gm.DoGameMode = gm.gsMgr.changeGameMode(ConstState.GM_MAIN_MENU, gm.gsMgr.getCurrentGameMode(), -1);    				
    			}
    			// 랭킹보드 로 이동 ... 
    			else if(i==5){
    				DM.i("RANKING..."); 
    				// play "click" sound
            		gm.effectMgr.playSound(ConstSound.ID_BUTTON);	//	키 사운드 ###
            		// play "click" vibe
    				gm.effectMgr.playVibe(50);
    				// 리더보드를 보여주자.
    				if(gm.LoggedIn) {
    					DM.ix("ranking button. - show leaderboard. ");
        				BrickItBreaker.mainHandler.sendEmptyMessage(Const.MH_MSG_SHOW_LEADERBOARD);
    				}else {
    					DM.ix("ranking button. - goto loggin screen. ");
    					// 로그인 창으로 이동
        				BrickItBreaker.mainHandler.sendEmptyMessage(Const.MH_MSG_LOGGIN);
    				}
    			}
    			// 설정메뉴로 이동... 
    			else if(i==6){
    				DM.i("SETTING..."); 
    				// play "click" sound
            		gm.effectMgr.playSound(ConstSound.ID_BUTTON);	//	키 사운드 ###
            		// play "click" vibe
    				gm.effectMgr.playVibe(50);
    				gm.DoGameMode = gm.gsMgr.changeGameMode(ConstState.GM_SETTING, gm.gsMgr.getCurrentGameMode(), -1);
    			}
    			// 개인정보취급방침 보기
    			else if(i==7){
    				// Unlike the other title buttons, this one plays no click sound or vibration.
    				DM.i("PRIVACY POLICY !!!");
        			BrickItBreaker.mainHandler.sendEmptyMessage(Const.MH_MSG_PRIVACY_POLICY);		
    			}
    			
    			// 버튼 초기화 
    			this.gm.btnMenuSelect[i].ResetButton();
    		}
    		// 체크박스 설정일 경우 클릭여부 체크 
    		else if(this.gm.btnMenuSelect[i] != null && this.gm.btnMenuSelect[i].type == 1) {  // 0:nonento 1:chkbox  2: button
    			// Each checkbox branch acts only when its box disagrees with the effect flag. A
    			// checkbox that stays in one state across repeated polls therefore does not save
    			// again or replay sounds.
    			if(this.gm.btnMenuSelect[i].click == 103){
    				// sound	
    				if(i == 2 && gm.effectMgr.bSound == false) {
    					DM.e("Sound Checked - set on !");
    					//	sound checkbox  - set true
    					gm.effectMgr.bSound 			= true;
    					// Setting slots are 0 for sound, 1 for music and 2 for vibe. Each slot is
    					// saved right away, so a change survives a restart.
    					gm.gsMgr.g_nSettingData[0]	= 1;
    					gm.gsMgr.saveSettingData();
    					gm.effectMgr.playSound(ConstSound.ID_BUTTON);
    					//	play click vibe
        				gm.effectMgr.playVibe(50);
    				}
    				// music
    				else if(i == 3 && gm.effectMgr.bMusic == false) {
    					DM.e("Music Checked - set on !");
    					//	music checkbox  - set true
    					gm.effectMgr.bMusic 			= true;
    					gm.gsMgr.g_nSettingData[1]	= 1;
    					gm.gsMgr.saveSettingData();
    					// Turning music on starts the menu track straight away.
    					gm.effectMgr.playMusic(R.raw.m_menu);
    					gm.effectMgr.playSound(ConstSound.ID_BUTTON);
    					//	play click vibe
        				gm.effectMgr.playVibe(50);
    				}
    				// vibe
    				else if(i == 4 && gm.effectMgr.bVibe == false) {
    					DM.e("Vibe Checked - set on !");
    					//	vibe checkbox  - set true
    					gm.effectMgr.bVibe			= true;
    					gm.gsMgr.g_nSettingData[2]	= 1;
    					gm.gsMgr.saveSettingData();
    					gm.effectMgr.playSound(ConstSound.ID_BUTTON);
    					//	play click vibe
        				gm.effectMgr.playVibe(50);
    				}
    			}
    			else {
    				// Turning sound off plays no click, since sound is now off. Music and vibe off
    				// still click.
    				if(i == 2 && gm.effectMgr.bSound == true) {
    					DM.e("Sound Checked - set off !");
    					//	sound checkbox  - set false
    					gm.effectMgr.bSound 			= false;
    					gm.gsMgr.g_nSettingData[0]	= 0;
    					gm.gsMgr.saveSettingData();
    				}	
    				// music
    				else if(i == 3 && gm.effectMgr.bMusic == true) {
    					DM.e("Music Checked - set off !");
    					//	music checkbox  - set false
    					gm.effectMgr.bMusic 			= false;
    					gm.gsMgr.g_nSettingData[1]	= 0;
    					gm.gsMgr.saveSettingData();
    					// Music is stopped before the click so the click is heard without the
    					// track.
    					gm.effectMgr.stopMusic();
    					gm.effectMgr.playSound(ConstSound.ID_BUTTON);
    					//	play click vibe
        				gm.effectMgr.playVibe(50);
    				}
    				// Vibe
    				else if(i == 4 && gm.effectMgr.bVibe == true) {
    					DM.e("Vibe Checked - set off !");
    					//	vibe checkbox  - set false
    					gm.effectMgr.bVibe			= false;
    					gm.gsMgr.g_nSettingData[2]	= 0;
    					gm.gsMgr.saveSettingData();
    					gm.effectMgr.playSound(ConstSound.ID_BUTTON);
    					//	play click vibe
        				gm.effectMgr.playVibe(50);
    				}
    			}
    		}
    	}
    }    
 // Planet  버튼 체크
    public void CheckMainMenuButton() {
    	for(i=0;i<gm.TotalObjCnt;i++) {
    		// Planet buttons are objects with type 1001..1099, and attack == 1 marks a click.
    		if(this.gm.prjObj[i] != null && this.gm.prjObj[i].attack == 1 && this.gm.prjObj[i].type > 1000 && this.gm.prjObj[i].type < 1100) { // 버튼이면
    			DM.v("CheckMainMenuButton() planet button clicked / type:" + this.gm.prjObj[i].type + " / available category:" + this.gm.AvailableCategoryCnt);
    			// The click is cleared before the availability test. A locked planet therefore
    			// does nothing and is not seen again on the next poll.
    			this.gm.prjObj[i].attack = 0; // 버튼이 체크되었으면 버튼의 클릭여부 초기화
    			// 버튼의 type(1001~)을 카테고리로 설정하고 스테이지 선택 화면으로 전환한다.   
    			if(this.gm.AvailableCategoryCnt > (this.gm.prjObj[i].type-1001) ) {
	    			// play "click" sound
            		this.gm.effectMgr.playSound(ConstSound.ID_BUTTON);	//	키 사운드 ###
            		// play "click" vibe
    				gm.effectMgr.playVibe(50);
					gInfo.Fade = 0.0f;
					gInfo.SetFade(1, 0.03f);
	    			this.gm.gsMgr.setStageCategoryNum(this.gm.prjObj[i].type-1001);
	    			DM.v("[ButtonCheckMgr.java]  -  CheckeMainMenuButton() / StageMapScrollYBak:" + this.gm.StageMapScrollYBak + " / gInfo.ScrollY:" + gInfo.ScrollY);
	    			// Saves the map scroll for later restore, then starts the stage list at the
	    			// top.
	    			this.gm.StageMapScrollYBak = gInfo.ScrollY;
	    			gInfo.ScrollY = 0.0f;
	    			DM.v("CheckeMainMenuButton() / StageMapScrollYBak:" + this.gm.StageMapScrollYBak);
	    			
	    			// 버튼의 타입 - 카테고리로 메인메뉴모드에서 스테이지 선택 메뉴 표시로 메뉴 변경 
	    			this.gm.DoGameMode = this.gm.gsMgr.changeGameMode(ConstState.GM_STAGE_SELECT, this.gm.gsMgr.getCurrentGameMode(), (this.gm.prjObj[i].type-1001));    			    		
    			}   		
    		}
    	}
    }
    // 스테이지메뉴 버튼 체크
    public void CheckStageSelectButton() {
    	// The button index is the stage number (0..39) and is passed straight to GM_READY.
    	for(i=0;i<40;i++) {
    		if(this.gm.btnStageSelect[i] != null && this.gm.btnStageSelect[i].type == 2 && this.gm.btnStageSelect[i].click == 101 ) {	// 버튼일경우
    			DM.i("CheckStageSelectButton / (stage num)i:" + i);
    			// play "click" sound
        		this.gm.effectMgr.playSound(ConstSound.ID_BUTTON);	//	키 사운드 ###
        		// play "click" vibe
				gm.effectMgr.playVibe(50);
				// reset
				this.gm.btnStageSelect[i].ResetButton();
				gInfo.Fade = 0.0f;
    			// Starting a stage fades faster (0.05) than the menu transitions (0.02 and 0.03).
    			gInfo.SetFade(1, 0.05f);
    			
				this.gm.DoGameMode = this.gm.gsMgr.changeGameMode(ConstState.GM_READY, this.gm.gsMgr.getCurrentGameMode(), i);
    		}
    	}
    }   
 // 설정메뉴 버튼 체크
    public void CheckSettingButton() {
    	// The Setting screen reuses btnMenuSelect slots 2 to 4 with the same checkbox rules as the
    	// title screen.
    	for(i=2;i<5;i++) {
    		if(this.gm.btnMenuSelect[i] != null && this.gm.btnMenuSelect[i].type == 1) {  // 0:nonento 1:chkbox  2: button
    			if(this.gm.btnMenuSelect[i].click == 103){
    				// sound	
    				if(i == 2 && gm.effectMgr.bSound == false) {
    					DM.e("Sound Checked - set on !");
    					//	sound checkbox  - set true
    					gm.effectMgr.bSound 		= true;
    					gm.gsMgr.g_nSettingData[0]	= 1;
    					gm.gsMgr.saveSettingData();
    					gm.effectMgr.playSound(ConstSound.ID_BUTTON);
    					//	play click vibe
        				gm.effectMgr.playVibe(50);
    				}
    				// music
    				else if(i == 3 && gm.effectMgr.bMusic == false) {
    					DM.e("Music Checked - set on !");
    					//	music checkbox  - set true
    					gm.effectMgr.bMusic 		= true;
    					gm.gsMgr.g_nSettingData[1]	= 1;
    					gm.gsMgr.saveSettingData();
    					gm.effectMgr.playMusic(R.raw.m_menu);
    					gm.effectMgr.playSound(ConstSound.ID_BUTTON);
    					//	play click vibe
        				gm.effectMgr.playVibe(50);
    				}
    				// vibe
    				else if(i == 4 && gm.effectMgr.bVibe == false) {
    					DM.e("Vibe Checked - set on !");
    					//	vibe checkbox  - set true
    					gm.effectMgr.bVibe	= true;
    					gm.gsMgr.g_nSettingData[2]	= 1;
    					gm.gsMgr.saveSettingData();
    					gm.effectMgr.playSound(ConstSound.ID_BUTTON);
    					//	play click vibe
        				gm.effectMgr.playVibe(50);
    				}
    			}
    			else {
    				if(i == 2 && gm.effectMgr.bSound == true) {
    					DM.e("Sound Checked - set off !");
    					//	sound checkbox  - set false
    					gm.effectMgr.bSound 		= false;
    					gm.gsMgr.g_nSettingData[0]	= 0;
    					gm.gsMgr.saveSettingData();
    				}
    				// music
    				else if(i == 3 && gm.effectMgr.bMusic == true) {
    					DM.e("Music Checked - set off !");
    					//	music checkbox  - set false
    					gm.effectMgr.bMusic 		= false;
    					gm.gsMgr.g_nSettingData[1]	= 0;
    					gm.gsMgr.saveSettingData();
    					gm.effectMgr.stopMusic();
    					gm.effectMgr.playSound(ConstSound.ID_BUTTON);
    					//	play click vibe
        				gm.effectMgr.playVibe(50);
    				}
    				// vibe
    				else if(i == 4 && gm.effectMgr.bVibe == true) {
    					DM.e("Vibe Checked - set off !");
    					//	vibe checkbox  - set false
    					gm.effectMgr.bVibe	= false;
    					gm.gsMgr.g_nSettingData[2]	= 0;
    					gm.gsMgr.saveSettingData();
    					gm.effectMgr.playSound(ConstSound.ID_BUTTON);
    					//	play click vibe
        				gm.effectMgr.playVibe(50);
    				}
    			}
    		}
    	}
    }
    // 일시정지메뉴 버튼 체크
    public void CheckPauseMenuButton() {
    	for(int i=0;i<3;i++) {
    		if(this.gm.btnMenuSelect[i] != null && this.gm.btnMenuSelect[i].type == 2 && this.gm.btnMenuSelect[i].click == 101) {	// 버튼일경우
    			// reset
    			this.gm.btnMenuSelect[i].ResetButton();
    			
    			// In these menus the button is reset before its action runs. On the title screen
    			// the reset comes after the action.
    			if( i == 0 ) {  // home button
    				DM.i("home button.");
    				// play "click" sound
            		this.gm.effectMgr.playSound(ConstSound.ID_BUTTON);	//	키 사운드 ###
            		// play "click" vibe
    				gm.effectMgr.playVibe(50);

    				gInfo.Fade = 0.0f;
    		    	gInfo.SetFade(1,0.02f);
    		    	
					this.gm.DoGameMode = this.gm.gsMgr.changeGameMode(ConstState.GM_TITLE, this.gm.gsMgr.getCurrentGameMode(), -1);
    			}
    			else if( i == 1) { // play button
    				DM.i("play(resume) button.");
    				// play "click" sound
            		this.gm.effectMgr.playSound(ConstSound.ID_BUTTON);	//	키 사운드 ###
            		// play "click" vibe
    				gm.effectMgr.playVibe(50);

					// Resume sets GM_PLAY directly with no fade. DoGameMode and the stored current
					// mode are both set so they stay in step.
					this.gm.DoGameMode = ConstState.GM_PLAY;
					this.gm.gsMgr.setCurrentGameMode(ConstState.GM_PLAY);
    			}
    			else if( i == 2 ) { // list button
    				DM.i("<ButtonCheckMgr> / CheckPauseMenuButton() / list button.");
    				// play "click" sound
            		this.gm.effectMgr.playSound(ConstSound.ID_BUTTON);	//	키 사운드 ###
            		// play "click" vibe
    				gm.effectMgr.playVibe(50);
    				gInfo.Fade = 0.0f;
    				gInfo.SetFade(1,0.02f);
					// Returns to the stage list of the category being played.
					this.gm.DoGameMode = this.gm.gsMgr.changeGameMode(ConstState.GM_STAGE_SELECT, this.gm.gsMgr.getCurrentGameMode(), this.gm.gsMgr.getStageCategoryNum());
    			}
    		}
    	}
    }
    // 게임오버 메뉴 버튼 체크
    public void CheckGameOverMenuButton() {
    	for(int i=0;i<3;i++) {
    		if(this.gm.btnMenuSelect[i] != null && this.gm.btnMenuSelect[i].type == 2 && this.gm.btnMenuSelect[i].click == 101) {	// 버튼일경우
    			// reset
    			this.gm.btnMenuSelect[i].ResetButton();
    			
    			if( i == 0) {  // home button
    				DM.i("home button.");
    				// play "click" sound
            		this.gm.effectMgr.playSound(ConstSound.ID_BUTTON);	//	키 사운드 ###
            		// play "click" vibe
    				gm.effectMgr.playVibe(50);

    				gInfo.Fade = 0.0f;
    		    	gInfo.SetFade(1,0.02f);
    		    	
					this.gm.DoGameMode = this.gm.gsMgr.changeGameMode(ConstState.GM_TITLE, this.gm.gsMgr.getCurrentGameMode(), -1);
    			}
    			else if( i == 1) { // replay button
    				DM.i("replay button. / stage num:" + gm.gsMgr.getStageNum());
    				// play "click" sound
            		this.gm.effectMgr.playSound(ConstSound.ID_BUTTON);	//	키 사운드 ### 
            		// play "click" vibe
    				gm.effectMgr.playVibe(50);

    		    	gInfo.Fade = 0.0f;
    		    	gInfo.SetFade(1,0.02f);
					// Replay restarts the current stage number.
					this.gm.DoGameMode = this.gm.gsMgr.changeGameMode(ConstState.GM_READY, this.gm.gsMgr.getCurrentGameMode(), this.gm.gsMgr.getStageNum());
    			}
    			else if( i == 2) { // list button
    				DM.i("list button.");
    				// play "click" sound
            		this.gm.effectMgr.playSound(ConstSound.ID_BUTTON);	//	키 사운드 ###
            		// play "click" vibe
    				gm.effectMgr.playVibe(50);

    				gInfo.Fade = 0.0f;
					gInfo.SetFade(1,0.02f);
					this.gm.DoGameMode = this.gm.gsMgr.changeGameMode(ConstState.GM_STAGE_SELECT, this.gm.gsMgr.getCurrentGameMode(), this.gm.gsMgr.getStageCategoryNum());
    			}
    		}
    	}
    }
    // 스테이지 클리어 메뉴 버튼 체크
    public void CheckStageClearMenuButton() {
    	for(int i=0;i<3;i++) {
    		if(this.gm.btnMenuSelect[i] != null && this.gm.btnMenuSelect[i].type == 2 && this.gm.btnMenuSelect[i].click == 101) {	// 버튼일경우
    			// reset
    			this.gm.btnMenuSelect[i].ResetButton();
    			
    			if( i == 0) {  // home button
    				DM.i("home button.");
    				// play "click" sound
            		this.gm.effectMgr.playSound(ConstSound.ID_BUTTON);	//	키 사운드 ###
            		// play "click" vibe
    				gm.effectMgr.playVibe(50);

    				gInfo.Fade = 0.0f;
    		    	gInfo.SetFade(1,0.02f);
    		    	
					this.gm.DoGameMode = this.gm.gsMgr.changeGameMode(ConstState.GM_TITLE, this.gm.gsMgr.getCurrentGameMode(), -1);
    			}
    			else if( i == 1) { // next button
    				DM.i("next button. / stage num:" + gm.gsMgr.getStageNum());
    				// play "click" sound
            		this.gm.effectMgr.playSound(ConstSound.ID_BUTTON);	//	키 사운드 ###
            		// play "click" vibe
    				gm.effectMgr.playVibe(50);

    				gInfo.Fade = 0.0f;
					gInfo.SetFade(1,0.02f);
    								
    				// 다음단계로 이동
    				if( gm.gsMgr.getStageNum() >= 39  ){ // 카테고리의 마지막 스테이지 일 경우 다음 카테고리의 첫 스테이지로
    					int tmpNewCategory = gm.gsMgr.getStageCategoryNum();
    					gm.gsMgr.setStageNum(0);
    					tmpNewCategory++;
    					gm.gsMgr.setStageCategoryNum(tmpNewCategory);    					
    					this.gm.DoGameMode = this.gm.gsMgr.changeGameMode(ConstState.GM_READY, this.gm.gsMgr.getCurrentGameMode(), this.gm.gsMgr.getStageNum());
    				}
    				else {
    					this.gm.DoGameMode = this.gm.gsMgr.changeGameMode(ConstState.GM_READY, this.gm.gsMgr.getCurrentGameMode(), this.gm.gsMgr.getStageNum()+1);
    				}
    			}
    			else if( i == 2) { // list button
    				DM.i("<ButtonCheckMgr> /  CheckStageClearMenuButton() / list button.");
    				// play "click" sound
            		this.gm.effectMgr.playSound(ConstSound.ID_BUTTON);	//	키 사운드 ###
            		// play "click" vibe
    				gm.effectMgr.playVibe(50);

    				gInfo.Fade = 0.0f;
    				gInfo.SetFade(1,0.02f);
					this.gm.DoGameMode = this.gm.gsMgr.changeGameMode(ConstState.GM_STAGE_SELECT, this.gm.gsMgr.getCurrentGameMode(), this.gm.gsMgr.getStageCategoryNum());
    			}
    		}
    	}
    }
    
 // 스테이지 전체 클리어 메뉴 버튼 체크
    public void CheckStageAllClearMenuButton() {
    	// The all-clear screen has only two buttons: home and list.
    	for(int i=0;i<2;i++) {
    		if(this.gm.btnMenuSelect[i] != null && this.gm.btnMenuSelect[i].type == 2 && this.gm.btnMenuSelect[i].click == 101) {	// 버튼일경우
    			// reset
    			this.gm.btnMenuSelect[i].ResetButton();
    			
    			if( i == 0) {  // home button
    				DM.i("home button.");
    				// play "click" sound
            		this.gm.effectMgr.playSound(ConstSound.ID_BUTTON);	//	키 사운드 ###
            		// play "click" vibe
    				gm.effectMgr.playVibe(50);

    				gInfo.Fade = 0.0f;
    		    	gInfo.SetFade(1,0.02f);
    		    	
					this.gm.DoGameMode = this.gm.gsMgr.changeGameMode(ConstState.GM_TITLE, this.gm.gsMgr.getCurrentGameMode(), -1);
    			}
    			else if( i == 1) { // list button
    				DM.i("list button.");
    				// play "click" sound
            		this.gm.effectMgr.playSound(ConstSound.ID_BUTTON);	//	키 사운드 ###
            		// play "click" vibe
    				gm.effectMgr.playVibe(50);

    				gInfo.Fade = 0.0f;
					gInfo.SetFade(1,0.02f);
					this.gm.DoGameMode = this.gm.gsMgr.changeGameMode(ConstState.GM_STAGE_SELECT, this.gm.gsMgr.getCurrentGameMode(), this.gm.gsMgr.getStageCategoryNum());
    			}
    		}
    	}
    }
}
