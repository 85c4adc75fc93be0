/*
 * Stand-in for the classic AdMob banner view (com.google.ads.AdView), which can't be had here.
 * A plain View usable as a layout tag; loading reaches no network and shows nothing.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
