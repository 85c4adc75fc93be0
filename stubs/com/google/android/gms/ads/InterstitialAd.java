/*
 * Stand-in for the full-screen ad (com.google.android.gms.ads.InterstitialAd), which can't be had
 * here. It is loaded once loadAd is called; show reaches no network and, as a real one does, uses
 * the loaded ad up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private boolean loaded;
	private String unitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String unitId) {
		this.unitId = unitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
