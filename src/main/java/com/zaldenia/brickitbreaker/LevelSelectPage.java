/*
 * Hub screen that opens one of seven group screens, Level to Level7, from its buttons. It also
 * owns the static handler and the level field that those screens use to ask for a game start. A
 * group screen writes a level number into mSecondStageLvl and posts an empty message. The handler
 * then reads and clears that field and starts BrickBreakerActivity with the level and a USINGLEVEL
 * flag.
 */
package com.zaldenia.brickitbreaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.zaldenia.brickitbreaker.util.DM;

public class LevelSelectPage extends Activity {
	
	Context context;
	
	static final int MAX_LEVEL = 40;
	static final String LEVEL = "LEVEL";
	static final String USINGLEVEL = "USINGLEVEL";
	
	/**
	 * Static so the group screens can reach it. It is replaced each time this activity is created.
	 */
	public static Handler mGotoStageHandler;
	/**
	 * Level requested by a group screen. It is 0 when idle and reset to 0 as soon as the handler
	 * consumes it.
	 */
	public static int mSecondStageLvl = 0;
	
	
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        setContentView(R.layout.levelselectpage);
        
      //광고 세팅하기
      	MenuActivity.adview = (AdView)findViewById(R.id.adView);
      	MenuActivity.re = new AdRequest();
      	MenuActivity.re.setTesting(false);
      	MenuActivity.adview.loadAd(MenuActivity.re);
      //광고 세팅 끝      

        findViewById(R.id.standardstage_1).setOnClickListener(StageSelectButtonClick);
        findViewById(R.id.standardstage_2).setOnClickListener(StageSelectButtonClick);
        findViewById(R.id.itemstage_1).setOnClickListener(StageSelectButtonClick);
        findViewById(R.id.itemstage_2).setOnClickListener(StageSelectButtonClick);
        findViewById(R.id.specialstage).setOnClickListener(StageSelectButtonClick);
        findViewById(R.id.oddstage).setOnClickListener(StageSelectButtonClick);
        findViewById(R.id.pastelstage).setOnClickListener(StageSelectButtonClick);
        
       
        
        
        // 레벨 선택 화면에서 핸들러로 메세지를 받으면 해당 스테이지를 시작.
  		mGotoStageHandler = new Handler(){
  			@Override
  			public void handleMessage(Message msg)
  			{
  				// Runs on the thread that created the handler, this activity's main thread, after
  				// the sending onClick has returned.
  				DM.i("Level2 클래스에서 받은 메시지 mSecondStageLvl:"+mSecondStageLvl);
  				Intent mIntent = new Intent(LevelSelectPage.this.context, BrickBreakerActivity.class);
  				// Copies the field before clearing it, so the value that is sent is the one that
  				// was requested and the field is 0 again for the next request.
  				int tmp = mSecondStageLvl;
  				mSecondStageLvl = 0;
  				mIntent.putExtra(LEVEL, tmp);
  				// Both extras use the same keys that the group screens declare, LEVEL and
  				// USINGLEVEL, which BrickBreakerActivity reads.
  				mIntent.putExtra(USINGLEVEL, true);
  				startActivity(mIntent);
  			}
  		};
        
        
    }  
 
    
    /**
     * A single listener serves all seven group buttons; each button id maps to one group activity,
     * from standardstage_1 to Level up to pastelstage to Level7.
     */
    View.OnClickListener StageSelectButtonClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
				case R.id.standardstage_1:{
					Intent intent = new Intent(context, Level.class);
					startActivity(intent);
					break;
				}
				case R.id.standardstage_2:{
					Intent intent = new Intent(context, Level2.class);
					startActivity(intent);
					break;
				}
				case R.id.itemstage_1:{
					Intent intent = new Intent(context, Level3.class);
					startActivity(intent);
					break;
				}
				case R.id.itemstage_2:{
					Intent intent = new Intent(context, Level4.class);
					startActivity(intent);
					break;
				}
				case R.id.specialstage:{
					Intent intent = new Intent(context, Level5.class);
					startActivity(intent);
					break;
				}
				case R.id.oddstage:{
					Intent intent = new Intent(context, Level6.class);
					startActivity(intent);
					break;
				}
				case R.id.pastelstage:{
					Intent intent = new Intent(context, Level7.class);
					startActivity(intent);
					break;
				}
				// Any other id only logs it; no screen is opened.
				default:{
					DM.i("TEST ID:"+v.getId());
				}
					
			}
		}
	};
    
}
