/*
 * Builds the third group of level buttons: it reads the total cleared-level count from the save
 * file, subtracts the 80 levels of the first two groups, and enables that many buttons, up to 40,
 * on layout level3. A tap turns the button's index into a global level number. That number goes to
 * LevelSelectPage through its static mSecondStageLvl field and mGotoStageHandler, which then
 * starts the game.
 */
package com.zaldenia.brickitbreaker;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.zaldenia.brickitbreaker.util.DM;

import java.io.FileInputStream;
import java.io.IOException;

public class Level3 extends Activity {
	Context context;
	public int thirdLevel;
	public int secondLevel;
	static final String LEVEL = "LEVEL";
	static final String USINGLEVEL = "USINGLEVEL";
	
	public static final int MAX_LEVEL = 40;
	/**
	 * Each screen holds its own arrays, so a closed screen's views go with it. onCreate fills
	 * every slot.
	 */
	public final ImageView[] imageView = new ImageView[MAX_LEVEL];
	public final TextView[] textView = new TextView[MAX_LEVEL];
	public int ClearedLevel;
	
	
	Paint textPaint;
	private ImageView nextButton;
	private ImageView prevButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		context = this;

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.level3);
		
		//광고 세팅하기
		MenuActivity.adview = (AdView)findViewById(R.id.adView);
		MenuActivity.re = new AdRequest();
		MenuActivity.re.setTesting(false);
		MenuActivity.adview.loadAd(MenuActivity.re);
		
		LoadStage();

		// Levels open in this group. For example, ClearedLevel 95 gives 15, so buttons 0 to 14
		// open; 150 gives 70, which is cut to 40; 50 gives -30, and the guard below opens none.
		thirdLevel = ClearedLevel - 40 - 40;
		if (thirdLevel > MAX_LEVEL) {
			thirdLevel = MAX_LEVEL;
		}
		DM.i("Level.ClearedLevel:" + ClearedLevel + "/thirdLevel:" + thirdLevel);

		textPaint = new Paint();
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setShadowLayer(0.5f, 1, 1, Color.WHITE);

		for (int i = 0; i < MAX_LEVEL; i++) {
			imageView[i] = new ImageView(this);
			textView[i] = new TextView(this);
		}

		if (thirdLevel >= 0) {

			for (int i = 0; i < thirdLevel; i++) {

				DM.i("<Level3.java> - thirdLevel's i Check - i:" + i);
				// Relies on the generated ids level3_1, level3_2 and so on being two apart, so
				// that level3_1 + i*2 is button i; txt_level3_1 follows the same rule.
				imageView[i] = (ImageView) this.findViewById(R.id.level3_1 + (i * 2));
				imageView[i].setImageResource(R.drawable.btn_level);
				textView[i] = (TextView) this.findViewById(R.id.txt_level3_1 + (i * 2));
				textView[i].setVisibility(View.VISIBLE);
				
				imageView[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						DM.i("onClick ~~ : "+v.getId());
						// Finds the tapped button by matching its id against each open slot. For
						// example, a view id of level3_1 + 6 matches i = 3 and sends global level
						// 83.
						for (int i = 0; i < thirdLevel; i++) {
							if(R.id.level3_1 + (i * 2) == v.getId()){
								int l = i + 80;
								DM.i("LEVEL : " + i + " Clicked~~ / l:" + l);
								LevelSelectPage.mSecondStageLvl = l;
								LevelSelectPage.mGotoStageHandler.sendEmptyMessage(0);
							}
						}
					}
				});

			}
		}

	}
	
	
	
	/**
	 * Reads the whole private file BrickItBreaker, splits it on '|' and parses the fifth field
	 * into ClearedLevel. If the file is missing or unreadable, the failure is logged and
	 * ClearedLevel stays at its default of 0.
	 */
	public void LoadStage(){
		DM.i("LoadStage()");
		try{
			FileInputStream openFile = context.openFileInput("BrickItBreaker");		
			byte[] in = new byte[openFile.available()];

			if(openFile.read(in)!=-1) {
				openFile.close();

				String fileData = new String(in);

				String[] splits =  fileData.split("\\|");

				ClearedLevel = Integer.parseInt(splits[4]);

				DM.i("in Level.java - Loaded stage is :"+GameView.stgNum+"/ ClearedLevel:"+ClearedLevel);

			}
		} catch(IOException e){
			DM.e("Fail to open");
		}
	}

}
