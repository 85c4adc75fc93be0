/*
 * Stand-in for a leaderboard entry (com.google.android.gms.games.leaderboard.LeaderboardScore),
 * which can't be had here.
 */
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {
	private final long rawScore;

	public LeaderboardScore(long rawScore) {
		this.rawScore = rawScore;
	}

	public long getRawScore() {
		return rawScore;
	}
}
