/*
 * Second page of the level selection, covering stage indexes 40 to 79. It loads the cleared level
 * from the saved progress file and subtracts MAX_LEVEL to get how many stages on this page are
 * unlocked, capped at 40, then enables that many buttons. A click does not start the game itself:
 * it stores the absolute stage index in LevelSelectPage and posts to that class's handler.
 */
package com.zaldenia.brickitbreaker;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.zaldenia.brickitbreaker.util.DM;

import java.io.FileInputStream;
import java.io.IOException;

public class Level2 extends Activity {
	public int secondLevel;
	/**
	 * Unlike Level.ClearedLevel, this is per instance: it starts at 0 and stays 0 when no file
	 * exists.
	 */
	public int ClearedLevel;
	public final ImageView imageView[] = new ImageView[Level2.MAX_LEVEL];
	public final TextView textView[] = new TextView[Level2.MAX_LEVEL];
	Paint textPaint;

	public static final int MAX_LEVEL = 40;
	private ImageView prevButton;
	private ImageView nextButton;

	Context context;

	static final String LEVEL = "LEVEL";
	static final String USINGLEVEL = "USINGLEVEL";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.level2);
		
		MenuActivity.adview = (AdView)findViewById(R.id.adView);
		MenuActivity.re = new AdRequest();
		MenuActivity.re.setTesting(false);
		MenuActivity.adview.loadAd(MenuActivity.re);

		LoadStage();
		// Example: a ClearedLevel of 45 unlocks 5 buttons here; any value up to 40 gives zero or
		// less, which the check below treats as none.
		secondLevel = ClearedLevel-MAX_LEVEL;
		
		if(secondLevel>MAX_LEVEL)
			secondLevel=MAX_LEVEL;
		
		DM.i("ClearedLevel:"+ClearedLevel+"/secondLevel:"+secondLevel);
		
		/**텍스트 Paint 객체 생성*/
		textPaint = new Paint();
		/**텍스트 색상*/
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setShadowLayer(0.5f, 1, 1, Color.WHITE);

		for (int i = 0; i < MAX_LEVEL; i++) {
			imageView[i] = new ImageView(this);
			textView[i] = new TextView(this);
		}
		
		if(secondLevel>=1)
		{
			for (int i = 0; i < secondLevel; i++) {
				DM.i("secondLevel:"+secondLevel+" / i in loop : "+i);
				// Same stride-of-two id layout as the first page, starting from level2_1 and
				// txt_level2_1.
				imageView[i] = (ImageView) findViewById(R.id.level2_1+i*2);
				imageView[i].setImageResource(R.drawable.btn_level);

				textView[i] = (TextView) findViewById(R.id.txt_level2_1+i*2);
				textView[i].setVisibility(View.VISIBLE);
			}

			for (int i = 0; i < secondLevel; i++) {
				imageView[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DM.i("onClick ~~ : "+v.getId());
					    for(int j=0; j<secondLevel; j++)
					    {
					    	int k= j*2+R.id.level2_1;
					    	if(k==v.getId()) {
					    		// Adding MAX_LEVEL turns the page position into the game's stage
					    		// index: the third button, j=2, gives 42.
					    		int l = j+MAX_LEVEL;
					    		DM.i("LEVEL : "+j+" Clicked~~ / l:"+l);
					    		LevelSelectPage.mSecondStageLvl = l;
					    		// The handler gets an empty message, so the target stage travels
					    		// only through the static mSecondStageLvl, which must be set
					    		// first.
					    		LevelSelectPage.mGotoStageHandler.sendEmptyMessage(0);
					    	}

					    }


					}
				});

			}

		}
		
	}
	
	
	/**
	 * Reads field 4 of the '|'-separated progress file into this instance's ClearedLevel; the
	 * catch covers only I/O errors such as a missing file.
	 */
	public void LoadStage() {    	
		DM.i("LoadStage()");
        try {
                // 이제부터 파일 읽어 오기
                 FileInputStream  fis = context.openFileInput("BrickItBreaker");

                byte[] data = new byte[fis.available()];
                
                if (fis.read(data) > 0) {
                        fis.close();
                        String[] buffer = new String(data).split("\\|");  
                        ClearedLevel = Integer.parseInt(buffer[4]);     // 클리어레벨 받아오는 작업
                        DM.i("in Level.java - Loaded stage is :"+ GameView.stgNum +"/ ClearedLevel:"+ ClearedLevel);

                }

        } catch (IOException e) {
                DM.e("Fail to open");
        }
    }
	
}
