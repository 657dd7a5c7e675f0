/*
 * Creates and leaves real-time rooms and keeps MultiplayerListener.room in step with them. The
 * room is set only on a successful connection and cleared on leaving, so the listener can send
 * only in between. Each room callback reports to Unity through report.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

/**
 * Starts and leaves the real-time room whose messages the listener receives and sends; Unity
 * gets "m" with roomId|||created, connected or left, or roomId|||the status code on failure.
 */
class RealTimeHelper implements RoomUpdateListener {

	final PlayGamesManager manager;
	final MultiplayerListener listener;

	RealTimeHelper(PlayGamesManager manager, MultiplayerListener listener) {

		this.manager = manager;
		this.listener = listener;

	}

	/**
	 * With autoMatch, auto-matched with minOpponents to maxOpponents opponents; without, a room
	 * of the player alone.
	 */
	void startRoom(int minOpponents, int maxOpponents, boolean autoMatch) {

		GoogleApiClient client = manager.gameClient.signedInClient();
		if (client != null) {
			RoomConfig.Builder config = RoomConfig.builder(this).setMessageReceivedListener(listener);
			if (autoMatch) {
				// The third argument, 0, sets no exclusive-role mask.
				config.setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(minOpponents, maxOpponents, 0));
			}
			// The outcome arrives later through onRoomCreated and onRoomConnected.
			Games.RealTimeMultiplayer.create(client, config.build());
		}

	}

	void leaveRoom() {

		GoogleApiClient client = manager.gameClient.signedInClient();
		// With no connected room, the call does nothing.
		if (client != null && listener.room != null) {
			Games.RealTimeMultiplayer.leave(client, this, listener.room.getRoomId());
		}

	}

	private void report(int statusCode, String roomId, String stage) {

		// Example: an OK status for room r1 sends r1|||created; any other status replaces the
		// stage with its status code.
		DebugLog.send("m", roomId + "|||"
				+ (statusCode == GamesStatusCodes.STATUS_OK ? stage : String.valueOf(statusCode)));

	}

	@Override
	public void onRoomCreated(int statusCode, Room room) {

		// A failed creation may have no room, and its id is then empty.
		report(statusCode, room != null ? room.getRoomId() : "", "created");

	}

	@Override
	public void onJoinedRoom(int statusCode, Room room) {

		// A joined room is reported as "created".
		onRoomCreated(statusCode, room);

	}

	@Override
	public void onLeftRoom(int statusCode, String roomId) {

		// The room is cleared whatever the status, so sending stops after any leave.
		listener.room = null;
		report(statusCode, roomId, "left");

	}

	@Override
	public void onRoomConnected(int statusCode, Room room) {

		// A failed connection is reported but not stored.
		if (statusCode == GamesStatusCodes.STATUS_OK) {
			listener.room = room;
		}
		report(statusCode, room != null ? room.getRoomId() : "", "connected");

	}

}
