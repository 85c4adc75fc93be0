/*
 * Stand-in for the leaderboards service (com.google.android.gms.games.leaderboard.Leaderboards),
 * which can't be had here. No network: it keeps the player's best submitted score per leaderboard
 * id and gives it back; the leaderboard screen is an Intent naming the id.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

	private final Map<String, Long> best = new HashMap<String, Long>();

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		Long old = best.get(leaderboardId);
		if (old == null || score > old)
			best.put(leaderboardId, score);
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
	}

	/** One time span and one collection are kept: span and collection don't change the answer. */
	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
			String leaderboardId, int span, int collection) {
		Long score = best.get(leaderboardId);
		final LeaderboardScore result = score == null ? null : new LeaderboardScore(score);
		return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
			@Override
			public LeaderboardScore getScore() {
				return result;
			}
		});
	}

	public interface LoadPlayerScoreResult {
		/** The player's best score, or null when none was submitted. */
		LeaderboardScore getScore();
	}

	public interface LoadScoresResult {
	}
}
