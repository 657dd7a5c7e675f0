package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Shows the game's achievements screen while signed in; signs in otherwise.
 */
class ShowAchievementsRunnable extends SignInRunnable {

	ShowAchievementsRunnable(PlayGamesManager manager) {

		super(manager);

	}

	@Override
	public void run() {

		GoogleApiClient client = (manager.gameClient != null
				? manager.gameClient.signedInClient() : null);
		if (client != null) {
			manager.activity.startActivityForResult(
					Games.Achievements.getAchievementsIntent(client),
					GameClientHelper.RC_GAMES_SCREEN);
		} else {
			super.run();
		}

	}

}
