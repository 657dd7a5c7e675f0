/*
 * Stand-in for the Play Games service's Leaderboard (the service is not served here and not
 * rebuilt). Kept out of the plug-in jar.
 */
package com.google.android.gms.games.leaderboard;

public final class Leaderboard {

	private final String leaderboardId;

	Leaderboard(String leaderboardId) {
		this.leaderboardId = leaderboardId;
	}

	public String getLeaderboardId() {
		return leaderboardId;
	}
}
