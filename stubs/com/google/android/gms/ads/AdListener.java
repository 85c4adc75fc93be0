/*
 * Stand-in for the ad listener (com.google.android.gms.ads.AdListener), which can't be had here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
