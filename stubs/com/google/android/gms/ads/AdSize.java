/*
 * Stand-in for the banner size (com.google.android.gms.ads.AdSize), which can't be had here.
 */
package com.google.android.gms.ads;

public class AdSize {
	/** A banner as wide as the screen. */
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
