/*
 * Stand-in for the leaderboard variants (com.google.android.gms.games.leaderboard.
 * LeaderboardVariant), which can't be had here: the names the callers pass.
 */
package com.google.android.gms.games.leaderboard;

public final class LeaderboardVariant {
	public static final int TIME_SPAN_ALL_TIME = 0;
	public static final int COLLECTION_PUBLIC = 0;

	private LeaderboardVariant() {
	}
}
