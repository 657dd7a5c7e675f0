/*
 * Stand-in for the Play Games service's LeaderboardBuffer (the service is not served here and
 * not rebuilt). Kept out of the plug-in jar.
 */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public final class LeaderboardBuffer extends AbstractDataBuffer<Leaderboard> {

	LeaderboardBuffer(List<Leaderboard> leaderboards) {
		super(leaderboards);
	}
}
