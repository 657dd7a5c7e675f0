/*
 * Stand-in for the Play Games service's LeaderboardScore (the service is not served here and not
 * rebuilt): the player's best score on a leaderboard, with its tag. Kept out of the plug-in jar.
 */
package com.google.android.gms.games.leaderboard;

public final class LeaderboardScore {

	private final long rawScore;
	private final String scoreTag;

	LeaderboardScore(long rawScore, String scoreTag) {
		this.rawScore = rawScore;
		this.scoreTag = scoreTag;
	}

	public long getRawScore() {
		return rawScore;
	}

	public String getScoreTag() {
		return scoreTag;
	}
}
