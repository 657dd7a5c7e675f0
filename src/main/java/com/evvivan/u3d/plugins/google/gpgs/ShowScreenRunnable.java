/*
 * Opens the achievements or leaderboards screen, chosen by the leaderboards flag, when signed in.
 * Otherwise it falls back to SignInRunnable's sign-in, so the player has to ask again after
 * signing in.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Shows the game's achievements or leaderboards screen while signed in; signs in otherwise.
 */
class ShowScreenRunnable extends SignInRunnable {

	private final boolean leaderboards;

	ShowScreenRunnable(PlayGamesManager manager, boolean leaderboards) {

		super(manager);
		this.leaderboards = leaderboards;

	}

	@Override
	public void run() {

		// If gameClient does not exist yet, that counts as signed out.
		GoogleApiClient client = (manager.gameClient != null
				? manager.gameClient.signedInClient() : null);
		if (client != null) {
			manager.activity.startActivityForResult(leaderboards
					? Games.Leaderboards.getAllLeaderboardsIntent(client)
					: Games.Achievements.getAchievementsIntent(client),
					GameClientHelper.RC_GAMES_SCREEN);
		} else {
			super.run();
		}

	}

}
