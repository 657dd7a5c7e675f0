/*
 * Stand-in for the Play Games service's RealTimeMultiplayer API (the service, a game's server, is
 * not served here and not rebuilt): a room is created with the player and as many auto-matched
 * opponents as asked for at most, or the player alone, and is connected at once; messages are
 * kept by the participants they are sent to. Kept out of the plug-in jar.
 */
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.HashMap;

public class RealTimeMultiplayer {

	public interface ReliableMessageSentCallback {
		void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
	}

	private static final HashMap<String, Room> ROOMS = new HashMap<String, Room>();
	private static int created = 0;
	private static int tokens = 0;

	public void create(GoogleApiClient client, RoomConfig config) {
		int opponents = config.autoMatchCriteria != null
				? config.autoMatchCriteria.getInt(RoomConfig.MAX_AUTOMATCH_PLAYERS) : 0;
		Room room = new Room("room-" + (++created), Games.Players.getCurrentPlayerId(client), opponents);
		ROOMS.put(room.getRoomId(), room);
		// Both callbacks run before create returns; Play services calls them later.
		config.roomUpdateListener.onRoomCreated(GamesStatusCodes.STATUS_OK, room);
		config.roomUpdateListener.onRoomConnected(GamesStatusCodes.STATUS_OK, room);
	}

	public void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
		ROOMS.remove(roomId);
		listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId);
	}

	/** Returns the message's token, or -1 when the room or the recipient is unknown. */
	public int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback, byte[] messageData, String roomId, String recipientParticipantId) {
		Room room = ROOMS.get(roomId);
		if (room == null || !room.received.containsKey(recipientParticipantId)) {
			return -1;
		}
		room.received.get(recipientParticipantId).add(new RealTimeMessage("p1", messageData, true));
		int token = ++tokens;
		// The callback runs before the token is returned, unlike Play services.
		if (callback != null) {
			callback.onRealTimeMessageSent(GamesStatusCodes.STATUS_OK, token, recipientParticipantId);
		}
		return token;
	}

	public int sendUnreliableMessageToOthers(GoogleApiClient client, byte[] messageData, String roomId) {
		Room room = ROOMS.get(roomId);
		if (room == null) {
			return -1;
		}
		for (String participant : room.getParticipantIds()) {
			if (!participant.equals("p1")) {
				room.received.get(participant).add(new RealTimeMessage("p1", messageData, false));
			}
		}
		return GamesStatusCodes.STATUS_OK;
	}
}
