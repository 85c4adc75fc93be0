/*
 * Sets up the About screen as a full-screen, untitled, portrait window showing the about layout,
 * then loads an ad banner into the layout's ad view. It does this through MenuActivity's static
 * adview and re fields, replacing whatever they held.
 */
package com.zaldenia.brickitbreaker;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * About screen: the game's name and version from the layout, with the banner.
 */
public class About extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature only takes effect before the content view is set, which is why it
		// comes ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.about);

		MenuActivity.adview = (AdView)findViewById(R.id.adView);
		MenuActivity.re = new AdRequest();
		MenuActivity.re.setTesting(false);
		MenuActivity.adview.loadAd(MenuActivity.re);
	}
}
