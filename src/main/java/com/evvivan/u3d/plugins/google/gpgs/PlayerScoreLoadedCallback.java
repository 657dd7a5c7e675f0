/*
 * Answers one per-leaderboard score request from LeaderboardsLoadedCallback, keeping the
 * leaderboard id because the result is read only for its score.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * Sends "g" with leaderboardID|||score when the player has a score there.
 */
class PlayerScoreLoadedCallback implements ResultCallback<Leaderboards.LoadPlayerScoreResult> {

	private final String leaderboardID;

	PlayerScoreLoadedCallback(String leaderboardID) {

		this.leaderboardID = leaderboardID;

	}

	@Override
	public void onResult(Leaderboards.LoadPlayerScoreResult result) {

		// A player with no score on that board gets a null score, so no "g" message is sent.
		if (result.getStatus().isSuccess() && result.getScore() != null) {
			DebugLog.send("g", leaderboardID + "|||" + result.getScore().getRawScore());
		}

	}

}
