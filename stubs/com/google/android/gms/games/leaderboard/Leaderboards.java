/*
 * Stand-in for the Play Games service's Leaderboards API (the service, a game's server, is not
 * served here and not rebuilt): the player's best score on each leaderboard scored so far, kept
 * in memory for the running process; higher scores are better. Kept out of the plug-in jar.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Leaderboards {

	public static final class LeaderboardMetadataResult implements Result {
		private final LeaderboardBuffer leaderboards;

		LeaderboardMetadataResult(LeaderboardBuffer leaderboards) {
			this.leaderboards = leaderboards;
		}

		public LeaderboardBuffer getLeaderboards() {
			return leaderboards;
		}

		@Override
		public Status getStatus() {
			return new Status(GamesStatusCodes.STATUS_OK);
		}
	}

	public static final class LoadPlayerScoreResult implements Result {
		private final LeaderboardScore score;

		LoadPlayerScoreResult(LeaderboardScore score) {
			this.score = score;
		}

		/** The player's score, or null when the player has none there. */
		public LeaderboardScore getScore() {
			return score;
		}

		@Override
		public Status getStatus() {
			return new Status(GamesStatusCodes.STATUS_OK);
		}
	}

	public static final class SubmitScoreResult implements Result {
		@Override
		public Status getStatus() {
			return new Status(GamesStatusCodes.STATUS_OK);
		}
	}

	private static final LinkedHashMap<String, LeaderboardScore> BEST = new LinkedHashMap<String, LeaderboardScore>();

	public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score, String scoreTag) {
		LeaderboardScore best = BEST.get(leaderboardId);
		// A higher score always wins here; Play services follows each leaderboard's order, where
		// lower can be better.
		if (best == null || score > best.getRawScore()) {
			BEST.put(leaderboardId, new LeaderboardScore(score, scoreTag));
		}
		return new PendingResult<SubmitScoreResult>(new SubmitScoreResult());
	}

	/** Opens the Play Games app's screen of the game's leaderboards. */
	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}

	public PendingResult<LeaderboardMetadataResult> loadLeaderboardMetadata(GoogleApiClient client, boolean forceReload) {
		List<Leaderboard> leaderboards = new ArrayList<Leaderboard>();
		for (String id : BEST.keySet()) {
			leaderboards.add(new Leaderboard(id));
		}
		return new PendingResult<LeaderboardMetadataResult>(new LeaderboardMetadataResult(new LeaderboardBuffer(leaderboards)));
	}

	/** The one player plays alone, so the social collection holds the same score as the public one. */
	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection) {
		// span is ignored: the all-time best answers for every time span.
		return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult(BEST.get(leaderboardId)));
	}
}
