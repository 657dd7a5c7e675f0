package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Shows the game's leaderboards screen while signed in; signs in otherwise.
 */
class ShowLeaderboardsRunnable extends SignInRunnable {

	ShowLeaderboardsRunnable(PlayGamesManager manager) {

		super(manager);

	}

	@Override
	public void run() {

		GoogleApiClient client = (manager.gameClient != null
				? manager.gameClient.signedInClient() : null);
		if (client != null) {
			manager.activity.startActivityForResult(
					Games.Leaderboards.getAllLeaderboardsIntent(client),
					GameClientHelper.RC_GAMES_SCREEN);
		} else {
			super.run();
		}

	}

}
