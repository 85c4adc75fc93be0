/*
 * Stand-in for an ad request (com.google.android.gms.ads.AdRequest), which can't be had here.
 * It carries nothing: the stand-in ads load without one.
 */
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
