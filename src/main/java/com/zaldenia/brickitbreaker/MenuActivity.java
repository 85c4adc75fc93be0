/*
 * Runs the main menu screen. onCreate sets up a fullscreen portrait window, opens the Intro screen
 * on top, loads a banner ad into static fields that Option later overwrites, and wires seven
 * buttons to one shared listener that picks a screen by view id. The hardware back key does not
 * leave directly; it shows a yes/no exit dialog that is built once in onCreate and reused on every
 * press.
 */
package com.zaldenia.brickitbreaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.zaldenia.brickitbreaker.util.DM;

public class MenuActivity extends Activity {

	Context context;
	AlertDialog.Builder dialog;
	/**
	 * Extra key read by the game screen; the start button sends false under it.
	 */
	static final String USINGLEVEL ="USINGLEVEL";

	/**
	 * Both fields are static and Option reassigns them, so they hold whichever screen loaded an ad
	 * last.
	 */
	public static AdRequest re;
	public static AdView adview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Built once here so onKeyDown can show the same configured dialog on every back press.
		dialog = new AlertDialog.Builder(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires requestWindowFeature to run before setContentView, otherwise it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.menu);

		//인트로 띄우기
		startActivity(new Intent(MenuActivity.this, Intro.class));

		// 구글 광고 붙이기 (테스팅 / 상용화 정하기)
		adview = (AdView)findViewById(R.id.adView);  
		MenuActivity.re = new AdRequest();
		// setTesting(false) asks for live ads rather than test ads.
		MenuActivity.re.setTesting(false);
		adview.loadAd(re);

		// 버튼 정의
		findViewById(R.id.start).setOnClickListener(MenuButtonClick);
		findViewById(R.id.stage).setOnClickListener(MenuButtonClick);
		findViewById(R.id.option).setOnClickListener(MenuButtonClick);
		findViewById(R.id.about).setOnClickListener(MenuButtonClick);
		findViewById(R.id.board).setOnClickListener(MenuButtonClick);
		findViewById(R.id.exit).setOnClickListener(MenuButtonClick);
		findViewById(R.id.new_game).setOnClickListener(MenuButtonClick);
		
		// 종료 dialog 만들기		
		dialog.setIcon(android.R.drawable.ic_dialog_alert);
		dialog.setTitle(R.string.finish);
		dialog.setMessage(R.string.finish_ask);

		// 종료 yes	
		dialog.setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener()  {	 
			public void onClick(DialogInterface dialog, int which) {
				DM.i("exit game - yes selection in dialog box");     
				// Closes only this menu activity; the dialog is the one route out through the back
				// key.
				finish();
			}
		});

		//종료 no
		dialog.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				DM.i("do not exit game - no selection in dialog box");
				dialog.cancel();
			}		
		});
	}

	//하드웨어 백 버튼
	public boolean onKeyDown(int nKeyCode, KeyEvent event){
		// Returns true for every key code, so this activity consumes all key presses, and back
		// shows the dialog instead of finishing.
		if(nKeyCode == KeyEvent.KEYCODE_BACK){    	   
			dialog.show();
		}		
		return true;
	}


	//버튼 세팅	 
	View.OnClickListener MenuButtonClick = new View.OnClickListener(){ 	 
		@Override 
		public void onClick(View v) {	 

			// A single listener serves all seven buttons; each branch starts a different screen,
			// except exit and new_game.
			switch (v.getId()) {	 
			case R.id.start:
			Intent endlessMode = new Intent(context, BrickBreakerActivity.class);
			endlessMode.putExtra(USINGLEVEL, false);
			startActivity(endlessMode);
			break; 

			case R.id.stage: 
				Intent GoLevelPage = new Intent(context, LevelSelectPage.class);
				startActivity(GoLevelPage);
				break; 		 

			case R.id.option: 
				Intent intent = new Intent(context, Option.class);
				startActivity(intent);
				break; 	 
		 
			case R.id.about: 
				Intent intent1 = new Intent(context, About.class);
				startActivity(intent1);
				break;

			case R.id.board: 	
				Intent intentBoard = new Intent(context, BoardWebView.class);
				startActivity(intentBoard);  
				break; 	
			case R.id.exit:	   
				// Unlike the back key, this button finishes at once with no confirmation.
				finish();
				break; 

			case R.id.new_game: 	

				String uri = "market://details?id=com.zaldenia.cartoonbrickbreaker";	  
				Intent go = new Intent(Intent.ACTION_VIEW);	  
				// Opens a store listing through a market: URI; NEW_TASK starts the viewer in its
				// own task.
				go.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	  
				go.setData(Uri.parse(uri));	  
				startActivity(go);

			break; 
			}
		} 	
	};	

}
