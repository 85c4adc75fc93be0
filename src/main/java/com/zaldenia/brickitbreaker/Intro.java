/*
 * Portrait, full-screen splash activity that shows the intro layout and then finishes itself about
 * two seconds later, when a delayed handler message arrives.
 */
package com.zaldenia.brickitbreaker;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.zaldenia.brickitbreaker.util.DM;

public class Intro extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.intro);
		showIntro();
	}

	private void showIntro() { // 스플래시 화면 출력
		Handler mhandler = new Handler() {
			public void handleMessage(Message msg) {
				DM.i("<Intro.java> : in showIntro() : 인트로 액티비티 종료");
				finish(); // Intro Activity 종료
			}
		};
		// The delay is in milliseconds; the message carries nothing, so only its arrival matters.
		mhandler.sendEmptyMessageDelayed(0, 2000); // 2초 간 디스플레이
	}
}
