/*
 * Stand-in for the games-services base activity (com.google.example.games.basegameutils.
 * BaseGameActivity), which can't be had here. No network: a sign-in the player starts succeeds at
 * once and calls onSignInSucceeded; signing out ends nothing, as no session is held.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
	private final GoogleApiClient client = new GoogleApiClient();

	protected GoogleApiClient getApiClient() {
		return client;
	}

	protected void beginUserInitiatedSignIn() {
		onSignInSucceeded();
	}

	protected void signOut() {
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
