/*
 * Stand-in for the classic AdMob banner view (com.google.ads.AdView), which can't be had here.
 * A plain View usable as a layout tag; loading only keeps the request, nothing reaches a network.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	/** The request of the last loadAd, or null. */
	public AdRequest getRequest() {
		return request;
	}
}
