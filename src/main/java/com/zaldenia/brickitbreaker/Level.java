/*
 * First page of the level selection, covering up to 40 stages. It reads the cleared level from the
 * saved progress file, then gives each cleared stage the enabled button image, shows its label and
 * attaches a listener that starts BrickBreakerActivity with that stage index and USINGLEVEL set.
 * Stages at or past the cleared count keep their layout defaults and get no listener.
 */
package com.zaldenia.brickitbreaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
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

public class Level extends Activity {
	public int firstLevel;
	public int secondLevel;
	/**
	 * Static and shared with BrickBreakerActivity, which also writes it when it loads the saved
	 * stage.
	 */
	public static int ClearedLevel;
	/**
	 * The arrays have 50 slots; only the first MAX_LEVEL are filled below.
	 */
	public final ImageView imageView[] = new ImageView[50];
	public final TextView textView[] = new TextView[50];
	Paint textPaint;
	Context context;
	static final int MAX_LEVEL = 40;
	public ImageView gotoNextLevel;
	Canvas canvas;

	static final String LEVEL = "LEVEL";
	static final String USINGLEVEL = "USINGLEVEL";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Must follow the context assignment above, since LoadStage opens the file through
		// context; it also has to run before the buttons are enabled.
		LoadStage();
		
		setContentView(R.layout.level);
		DM.i("클리어한 레벨 : "+ ClearedLevel);

		
		MenuActivity.adview = (AdView)findViewById(R.id.adView);
		MenuActivity.re = new AdRequest();
		MenuActivity.re.setTesting(false);
		MenuActivity.adview.loadAd(MenuActivity.re);
		
		/**텍스트 Paint 객체 생성*/
		textPaint = new Paint();
		/**텍스트 색상*/
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setShadowLayer(0.5f, 1, 1, Color.WHITE);

		// Every slot gets a placeholder view; the loop below replaces the unlocked ones with views
		// from the layout.
		for (int i = 0; i < MAX_LEVEL; i++) {
			imageView[i] = new ImageView(this);
			textView[i] = new TextView(this);
		}
		
		// 클리어한 레벨에 따른 아이콘 활성화 코드
		if(ClearedLevel >= MAX_LEVEL) {
			firstLevel = MAX_LEVEL;
		} else {
			firstLevel = ClearedLevel;
		}

		for (int i = 0; i < firstLevel; i++) {
			// Ids step by two per stage, so stage i uses level1_1 + 2i for its button and
			// txt_level1_1 + 2i for its label.
			imageView[i] = (ImageView) findViewById(R.id.level1_1+i*2);
			imageView[i].setImageResource(R.drawable.btn_level);
			
			textView[i] = (TextView) findViewById(R.id.txt_level1_1+i*2);
			textView[i].setVisibility(View.VISIBLE);
			
			imageView[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DM.i("onClick ~~ : "+v.getId());
				    // The listener finds its stage by matching the clicked id against the same
				    // formula; j is zero-based, so the first button sends LEVEL 0.
				    for(int j=0; j<firstLevel; j++)
				    {
					
				    	int k= j*2+R.id.level1_1;
				    	if(k==v.getId() ) {
				    		DM.i("<Level.java> > | in LEVEL1 : "+j+" Clicked~~");
				    		
				    		Intent intent = new Intent(context, BrickBreakerActivity.class);
				    		intent.putExtra(LEVEL, j);
							intent.putExtra(USINGLEVEL, true);
				    		startActivity(intent);
				    	}
				    }
				}
			});
		}
		
	}
	
	/**
	 * Field 4 of the '|'-separated record is the cleared level. If the file is missing, the static
	 * ClearedLevel keeps its earlier value, 0 on first run, and no button unlocks.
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
