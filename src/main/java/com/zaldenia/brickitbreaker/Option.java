/*
 * Edits and stores five integer game settings: sound, vibration, game mode, speed and item mode.
 * onCreate first copies the values held in the Vars application object, then overrides them with
 * the private settings file, and checks the matching radio button in each group. Pressing save
 * reads the tags of the checked buttons, writes them into Vars, writes Vars out to the file as a
 * pipe-separated line and closes the screen. The field values therefore pass Vars, then the file,
 * then the radio buttons, then back to Vars and the file.
 */
package com.zaldenia.brickitbreaker;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.zaldenia.brickitbreaker.util.DM;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Option extends Activity {
	RadioGroup GroupSound,GroupVib,GroupGameMode,GroupGameSpeed,GroupItemMode;
	Context mContext;
	/**
	 * Setting codes; 0 means nothing stored yet and is shown as each setting's default choice.
	 */
	int bSound,bVib ,GameMode,GameSpeed,ItemMode; 	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		DM.i("<Option.java>  -  onCreate()");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.option);
		
		/* 구글 광고 */
		MenuActivity.adview = (AdView)findViewById(R.id.adView);  
		MenuActivity.re = new AdRequest();
		MenuActivity.re.setTesting(false);
		MenuActivity.adview.loadAd(MenuActivity.re);

		/* 버튼 */
		View.OnClickListener imgButtonClick = new View.OnClickListener() { 
			public void onClick(View v) {
				switch(v.getId()) { 
					case R.id.idSaveSetting: 
						DM.i("Save setting");
						saveVars();
						finish();
					break; 	 
				} 		
			} 	
		};	 
		// R.id.idSaveSetting = 옵션화면에 있는 Save&Return 버튼
		findViewById(R.id.idSaveSetting).setOnClickListener(imgButtonClick);
        
        /* 데이터 불러오기 */
        //Vars로 일단 한번 받아와야 됨, Vars의 getter값이 0으로 나와도... 후에 파일이 불려오게 되면 값이 수정 되어 있을 테니까.
        bSound =((Vars)getApplicationContext()).getSound();
        bVib = ((Vars)getApplicationContext()).getVib();        
        GameMode = ((Vars)getApplicationContext()).getGameMode();
        GameSpeed= ((Vars)getApplicationContext()).getGameSpeed();
        ItemMode= ((Vars)getApplicationContext()).getItemMode();
        DM.i("form Vars : bSound:"+bSound+" / bVib:"+bVib+" / GameMode:"+GameMode+" / GameSpeed:"+GameSpeed );

        //loadSetting에서 파일로부터 불러옴
        loadSetting();
        DM.i("form File : bSound:"+bSound+" / bVib:"+bVib);

        // Looked up after loadSetting, so the checks below use file values where the file exists.
        GroupSound = (RadioGroup)findViewById(R.id.SoundGroup);
        GroupVib = (RadioGroup)findViewById(R.id.VibGroup);
        GroupGameMode = (RadioGroup)findViewById(R.id.GameModeGroup);
        GroupGameSpeed = (RadioGroup)findViewById(R.id.GameSpeedGroup);
        GroupItemMode = (RadioGroup)findViewById(R.id.ItemModeGroup);
        
        //파일에서 값을 가져와서 설정된 Radio 값으로 체크한다.
        if (bSound==0 || bSound==1)
        	GroupSound.check(R.id.soundon);
        else if (bSound==2) 
        	GroupSound.check(R.id.soundoff);
        // Codes 0 and 1 both select on and 2 selects off; any other value leaves the group with
        // nothing checked.
        if (bVib==0 || bVib==1)
        	GroupVib.check(R.id.vibon);
        else if (bVib==2) 
        	GroupVib.check(R.id.viboff);        
        if (GameMode==0 || GameMode==1)
        	GroupGameMode.check(R.id.gamemode_easy);
        else if (GameMode==2)
        	GroupGameMode.check(R.id.gamemode_normal);
        // Speed is the exception: 0 maps to medium, not to the first choice, so an unset speed
        // shows 2 (medium) rather than 1 (slow).
        if (GameSpeed==1)
        	GroupGameSpeed.check(R.id.gamespeed_slow);
        else if (GameSpeed==2 || GameSpeed==0)
        	GroupGameSpeed.check(R.id.gamespeed_medium);
        else if (GameSpeed==3)
        	GroupGameSpeed.check(R.id.gamespeed_fast);        
        if (ItemMode==1 || ItemMode==0)
        	GroupItemMode.check(R.id.itemmode_off);
        else if (ItemMode==2)
        	GroupItemMode.check(R.id.itemmode_on);        
  
	}

	/**
	 * Each group must have a checked button whose tag is a numeric string; the tag text, such as
	 * "2", becomes the stored code.
	 */
	protected void saveVars() { 
		DM.i("in saveVars()");    
		
		int id;
		RadioButton tmpRadio;

		id = GroupSound.getCheckedRadioButtonId();
		tmpRadio = (RadioButton)findViewById(id);
		bSound = Integer.parseInt(tmpRadio.getTag().toString());        
		
		id = GroupVib.getCheckedRadioButtonId();
		tmpRadio = (RadioButton)findViewById(id);
		bVib = Integer.parseInt(tmpRadio.getTag().toString());      
		 
		id = GroupGameMode.getCheckedRadioButtonId();
		tmpRadio = (RadioButton)findViewById(id);
		GameMode = Integer.parseInt(tmpRadio.getTag().toString());      
		
		id = GroupGameSpeed.getCheckedRadioButtonId();
		tmpRadio = (RadioButton)findViewById(id);
		GameSpeed = Integer.parseInt(tmpRadio.getTag().toString());   
		
		id = GroupItemMode.getCheckedRadioButtonId();
		tmpRadio = (RadioButton)findViewById(id);
		ItemMode = Integer.parseInt(tmpRadio.getTag().toString());  
		
		
        ((Vars)getApplicationContext()).setSound(bSound);      
        ((Vars)getApplicationContext()).setVib(bVib);
        ((Vars)getApplicationContext()).setGameMode(GameMode);
        ((Vars)getApplicationContext()).setGameSpeed(GameSpeed);
        ((Vars)getApplicationContext()).setItemMode(ItemMode);
		//파일로 저장
		saveSetting();  
} 	 
	 
	//저장할때 Vars(현재 그리고 저장될 값)를 불러와서 파일에...
	protected void saveSetting() {
		// Rereads the fields from Vars, so the file always mirrors Vars rather than the radio
		// buttons directly.
		DM.i("in saveSetting()"); 
		StringBuffer strBuffer = new StringBuffer(); 	
        bSound =((Vars)getApplicationContext()).getSound();
        bVib = ((Vars)getApplicationContext()).getVib();        
        GameMode = ((Vars)getApplicationContext()).getGameMode();
        GameSpeed= ((Vars)getApplicationContext()).getGameSpeed();
        ItemMode= ((Vars)getApplicationContext()).getItemMode();
        
		// Writes one line such as 1|2|2|3|1| with a trailing separator after every value.
		strBuffer.append(bSound).append("|");
		strBuffer.append(bVib).append("|");  	
		strBuffer.append(GameMode).append("|");   
		strBuffer.append(GameSpeed).append("|");    
		strBuffer.append(ItemMode).append("|");   
		// MODE_PRIVATE replaces the old file; an IOException is swallowed, leaving Vars updated
		// but the file unchanged.
		try (FileOutputStream fileOutput = mContext.openFileOutput("BrickItBreaker_Setting", MODE_PRIVATE)) {
			fileOutput.write(strBuffer.toString().getBytes());
		}catch (IOException e){
			
		} 
	} 
		
	//불러오기
	protected boolean loadSetting() {
		// Returns true only when the file was read and parsed; a missing file throws
		// FileNotFoundException, which is caught, so the fields keep their Vars values.
		boolean result = false;
		try{
			FileInputStream fileInput = mContext.openFileInput("BrickItBreaker_Setting");
			// The buffer is sized by available(), which for a local file gives its full length.
			byte[] data = new byte[fileInput.available()];
			// An empty file reads 0 bytes, not -1, and keeps the fields as they are.
			if (fileInput.read(data) > 0) {
				fileInput.close();
				String strBuffer = new String(data);
				// split takes a regex, so the pipe is escaped; trailing empty strings are dropped,
				// so "1|2|2|3|1|" yields five items.
				String[] strBufferSplit = strBuffer.split("\\|");     
				// Non-numeric text throws NumberFormatException, which the IOException handler
				// does not catch.
				bSound = Integer.parseInt(strBufferSplit[0]);
				bVib = Integer.parseInt(strBufferSplit[1]);
				// Length checks let a file holding only sound and vibration load; the missing
				// fields keep their Vars values.
				if (strBufferSplit.length>2) {
					GameMode = Integer.parseInt(strBufferSplit[2]);
				}
				if (strBufferSplit.length>3) {
					GameSpeed = Integer.parseInt(strBufferSplit[3]);
				}
				if (strBufferSplit.length>4) {
					ItemMode = Integer.parseInt(strBufferSplit[4]);
				}
				
				result = true;
			}
		}catch (IOException e){				
		}
		return result;
	}

}
