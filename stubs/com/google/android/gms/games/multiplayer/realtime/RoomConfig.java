/*
 * Stand-in for the Play Games service's RoomConfig (the service is not served here and not
 * rebuilt): what a room is created with. Kept out of the plug-in jar.
 */
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

public final class RoomConfig {

	public static final class Builder {
		private final RoomConfig config;

		private Builder(RoomUpdateListener listener) {
			config = new RoomConfig(listener);
		}

		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
			config.messageReceivedListener = listener;
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle autoMatchCriteria) {
			config.autoMatchCriteria = autoMatchCriteria;
			return this;
		}

		public RoomConfig build() {
			return config;
		}
	}

	static final String MIN_AUTOMATCH_PLAYERS = "min_automatch_players";
	static final String MAX_AUTOMATCH_PLAYERS = "max_automatch_players";

	final RoomUpdateListener roomUpdateListener;
	RealTimeMessageReceivedListener messageReceivedListener = null;
	Bundle autoMatchCriteria = null;

	private RoomConfig(RoomUpdateListener listener) {
		roomUpdateListener = listener;
	}

	public static Builder builder(RoomUpdateListener listener) {
		return new Builder(listener);
	}

	/**
	 * exclusiveBitMask is ignored in this stub, so the bundle holds only the two player counts,
	 * unlike the public method, which stores the mask as well.
	 */
	public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt(MIN_AUTOMATCH_PLAYERS, minAutoMatchPlayers);
		criteria.putInt(MAX_AUTOMATCH_PLAYERS, maxAutoMatchPlayers);
		return criteria;
	}
}
