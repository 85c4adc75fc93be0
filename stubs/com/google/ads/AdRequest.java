/*
 * Stand-in for the classic AdMob request (com.google.ads.AdRequest), which can't be had here.
 * It carries nothing: the stand-in banner shows no ad, test or live.
 */
package com.google.ads;

public class AdRequest {
	public void setTesting(boolean testing) {
	}
}
