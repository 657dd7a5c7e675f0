/*
 * Reports a submitted score back to Unity under "f" when the submission succeeded and the caller
 * asked for a report.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * Sends "f" with leaderboardID|||score once the score is in, when asked to report it.
 */
class ScoreSubmittedCallback implements ResultCallback<Leaderboards.SubmitScoreResult> {

	private final String leaderboardID;
	private final long score;
	private final boolean report;

	ScoreSubmittedCallback(String leaderboardID, long score, boolean report) {

		this.leaderboardID = leaderboardID;
		this.score = score;
		this.report = report;

	}

	@Override
	public void onResult(Leaderboards.SubmitScoreResult result) {

		if (report && result.getStatus().isSuccess()) {
			// The score sent is the one submitted, kept from the call, not one read from the
			// result.
			DebugLog.send("f", leaderboardID + "|||" + score);
		}

	}

}
