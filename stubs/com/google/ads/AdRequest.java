/*
 * Stand-in for the classic AdMob request (com.google.ads.AdRequest), which can't be had here.
 */
package com.google.ads;

public class AdRequest {
	private boolean testing;

	public void setTesting(boolean testing) {
		this.testing = testing;
	}

	public boolean isTesting() {
		return testing;
	}
}
