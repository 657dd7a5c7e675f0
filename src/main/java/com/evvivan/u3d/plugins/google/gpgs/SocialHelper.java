package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.HashMap;

/**
 * Achievement increments and leaderboards; nothing reaches the service while not signed in.
 */
class SocialHelper {

	final PlayGamesManager manager;

	/**
	 * Leaderboards whose every score that goes in is told to Unity under "f".
	 */
	HashMap<String, Boolean> leaderboardFlags = new HashMap<String, Boolean>();

	SocialHelper(PlayGamesManager manager) {

		this.manager = manager;

	}

	void unlockAchievement(String uID) {

		// With a null client the unlock is dropped; it is not kept for a later sign-in.
		GoogleApiClient client = manager.gameClient.signedInClient();
		if (client != null) {
			Games.Achievements.unlock(client, uID);
		}

	}

	void incrementAchievement(String uID, int step, int requestID) {

		GoogleApiClient client = manager.gameClient.signedInClient();
		if (client != null) {
			// requestID goes to the callback so that each reply can be matched to the increment
			// that caused it.
			Games.Achievements.incrementImmediate(client, uID, step)
					.setResultCallback(new AchievementUpdatedCallback(requestID));
		}

	}

	void submitScore(String uID, long score) {

		// A plain score carries no tag and is reported only when its leaderboard is flagged.
		submit(uID, score, null, false);

	}

	/**
	 * The score goes in tagged meta_arg, e.g. "3_7".
	 */
	void submitScoreWithMeta(String leaderboardID, int meta, int score, int arg, boolean report) {

		submit(leaderboardID, score, meta + "_" + arg, report);

	}

	private void submit(String leaderboardID, long score, String scoreTag, boolean report) {

		GoogleApiClient client = manager.gameClient.signedInClient();
		if (client != null) {
			// A leaderboard that was never flagged counts as false, and report true from the
			// caller wins either way.
			Boolean flag = leaderboardFlags.get(leaderboardID);
			Games.Leaderboards.submitScoreImmediate(client, leaderboardID, score, scoreTag)
					.setResultCallback(new ScoreSubmittedCallback(leaderboardID, score,
							report || (flag != null && flag)));
		}

	}

	/**
	 * This affects only scores submitted after the call, and the flag stays until it is set again.
	 */
	void setLeaderboardFlag(String leaderboardID, boolean successIcon) {

		leaderboardFlags.put(leaderboardID, successIcon);

	}

	/**
	 * Sends "g" for each leaderboard that holds the player's score, from the social collection
	 * when AchievementHelper's social flag is set.
	 */
	void loadData() {

		GoogleApiClient client = manager.gameClient.signedInClient();
		if (client != null) {
			Games.Leaderboards.loadLeaderboardMetadata(client, false)
					.setResultCallback(new LeaderboardsLoadedCallback(this));
		}

	}

	void onSignedIn() {

		// Every sign-in reloads the leaderboards, so Unity gets its "g" messages again.
		loadData();

	}

}
