/*
 * Stand-in for the games-services entry point (com.google.android.gms.games.Games), which can't
 * be had here: it holds the one leaderboard stand-in.
 */
package com.google.android.gms.games;

import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
	public static final Leaderboards Leaderboards = new Leaderboards();

	private Games() {
	}
}
