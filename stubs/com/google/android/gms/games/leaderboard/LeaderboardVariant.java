/*
 * Stand-in for the Play Games service's LeaderboardVariant constants (the service is not served
 * here and not rebuilt). Kept out of the plug-in jar.
 */
package com.google.android.gms.games.leaderboard;

public final class LeaderboardVariant {

	public static final int TIME_SPAN_ALL_TIME = 2;
	public static final int COLLECTION_PUBLIC = 0;
	public static final int COLLECTION_SOCIAL = 1;
}
