/*
 * Follows a leaderboard list load by asking for the player's all-time score on every leaderboard.
 * Each score comes back to its own PlayerScoreLoadedCallback, which sends "g" to Unity. The shared
 * AchievementHelper flag decides whether circle scores or public scores are asked for.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * Loads the player's all-time score on each leaderboard.
 */
class LeaderboardsLoadedCallback implements ResultCallback<Leaderboards.LeaderboardMetadataResult> {

	final SocialHelper owner;

	LeaderboardsLoadedCallback(SocialHelper owner) {

		this.owner = owner;

	}

	@Override
	public void onResult(Leaderboards.LeaderboardMetadataResult result) {

		GoogleApiClient client = owner.manager.gameClient.signedInClient();
		// If the player signed out after the list load began, or the load failed, no score
		// requests go out.
		if (client == null || !result.getStatus().isSuccess()) {
			return;
		}
		AchievementHelper achievements = owner.manager.achievements;
		// The social collection is used only when AchievementHelper exists and setSocialFlag has
		// set peopleInCircles; otherwise scores are public.
		int collection = (achievements != null && achievements.peopleInCircles)
				? LeaderboardVariant.COLLECTION_SOCIAL : LeaderboardVariant.COLLECTION_PUBLIC;
		LeaderboardBuffer leaderboards = result.getLeaderboards();
		for (Leaderboard leaderboard : leaderboards) {
			Games.Leaderboards.loadCurrentPlayerLeaderboardScore(client, leaderboard.getLeaderboardId(),
					LeaderboardVariant.TIME_SPAN_ALL_TIME, collection)
					.setResultCallback(new PlayerScoreLoadedCallback(leaderboard.getLeaderboardId()));
		}
		leaderboards.release();

	}

}
