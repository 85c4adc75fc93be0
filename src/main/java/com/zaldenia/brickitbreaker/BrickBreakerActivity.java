/*
 * Hosts the game screen: a portrait, full-screen GameView with an ad banner. Before the layout is
 * inflated it sets the stage to play, taken from the LEVEL extra when USINGLEVEL is true and
 * otherwise from the saved progress file. A static exit handler lets other code close this
 * activity by posting any message to it.
 */
package com.zaldenia.brickitbreaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.zaldenia.brickitbreaker.util.DM;

import java.io.FileInputStream;
import java.io.IOException;

public class BrickBreakerActivity extends Activity {
	GameView mGameView;
	/**
	 * Static, so code without a reference to this activity can post to it; it is rebuilt on each
	 * onCreate.
	 */
	static Handler mExitHandler;
	Context mContext;
	
	static final String LEVEL = "LEVEL";
	static final String USINGLEVEL = "USINGLEVEL";
	
	public static int adWVGAHeight = 75;
	public static int adHVGAHeight = 50;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DM.i("BrickBreakerActivity.java / onCreate()");
		
		// 전체화면
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 액션바 비활성화
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		// orientation을 portrait으로 설정
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		
		mContext = this;
		boolean bUseLevel = false;
		Intent intent = getIntent();
		bUseLevel = intent.getBooleanExtra(USINGLEVEL, false);
		// A stage chosen on a selection screen wins over the saved position; a missing LEVEL extra
		// yields 0.
		if(bUseLevel) {
			int receivedLevel = intent.getIntExtra(LEVEL, 0);
			GameView.stgNum = receivedLevel;
			DM.i("receivedLevel:"+ receivedLevel);
		} else {
			DM.i("intent have no level parameter, start in save position");
			LoadStage(); // BBActivity 처음 시작할때는 파일에 저장된 레벨부터 시작. 
		}
		setContentView(R.layout.gameview);
		mGameView = (GameView) findViewById(R.id.mGameView);
		
		// 광고 추가한 부분
		MenuActivity.adview = (AdView)findViewById(R.id.adView);
		MenuActivity.re = new AdRequest();
		MenuActivity.re.setTesting(false);
		MenuActivity.adview.loadAd(MenuActivity.re);
		
		// ExitHandler 생성 
		mExitHandler = new Handler() {
			public void handleMessage(Message msg) {
				DM.i("mExitHandler in BrickBreakerActivity()" );
				finish();   // BrickBreakerActivity 종료
			}
		};
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		DM.i("BrickBreakerActivity.java / onCreateOptionsMenu()");
		return true;
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	DM.i("BrickBreakerActivity.java / onOptionsItemSelected()");
    	return true;
    }
    
    protected void onPause() {
        DM.i("<BrickBreakerActivity.java> / onPause");
        super.onPause();
    }

    protected void onResume() {
    	DM.i("<BrickBreakerActivity.java> / onResume");
    	super.onResume();
    }

    protected void onStart() {
    	DM.i("<BrickBreakerActivity.java> / onStart");
    	super.onStart();
	}

    protected void onStop() {
    	DM.i("<BrickBreakerActivity.java> / onStop");
    	super.onStop();
	}
    
    protected void onDestroy() {
    	DM.i("<BrickBreakerActivity.java> / onDestroy");
		super.onDestroy();
	}
    
    /**
     * Reads the private file "BrickItBreaker" into one buffer sized by available(), splits it on
     * '|' and takes field 0 as the stage and field 4 as the cleared level. A non-zero cleared
     * level replaces field 0: for a record 3|a|b|c|7 the stage becomes 7. A missing file is caught
     * as an IOException and leaves stgNum unchanged, while fewer than five fields or a non-numeric
     * field throw unchecked exceptions this catch does not handle.
     */
    public void LoadStage() {    	
		DM.i("LoadStage()");
        try {
    			// 이제부터 파일 읽어 오기
                FileInputStream  fis = mContext.openFileInput("BrickItBreaker");

                byte[] data = new byte[fis.available()];
                
                if (fis.read(data) > 0) {
                        fis.close();
                        // The pipe is escaped because split takes a regular expression.
                        String[] buffer = new String(data).split("\\|");  
                        GameView.stgNum = Integer.parseInt(buffer[0]);        // StageLevel
                        // Level.ClearedLevel is static, so the level selection screen sees this
                        // value too.
                        Level.ClearedLevel = Integer.parseInt(buffer[4]);     // 클리어레벨 받아오는 작업
                        
                        if(Level.ClearedLevel != 0) {
                        		GameView.stgNum = Level.ClearedLevel;    // 파일에 클리어레벨이 저장되어 있는 경우, 저장된 클리어레벨부터 플레이를 시작.  
                        }
                        
                        DM.i("Loaded stage is :"+ GameView.stgNum +"/ ClearedLevel:"+ Level.ClearedLevel);
                        
                }

        } catch (IOException e) {
                DM.e("Fail to open");
        }
    }
}
