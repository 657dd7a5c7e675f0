/*
 * Stand-in for the Play Games service's Room (the service is not served here and not rebuilt):
 * its participants, and each message that each of them was sent, which tests read. The
 * participants other than the player receive and never answer. Kept out of the plug-in jar.
 */
package com.google.android.gms.games.multiplayer.realtime;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Room {

	private final String roomId;
	private final String playerId;
	public final Map<String, List<RealTimeMessage>> received = new LinkedHashMap<String, List<RealTimeMessage>>();

	/** The player is the first participant, p1; the opponents follow as p2, p3, ... */
	Room(String roomId, String playerId, int opponents) {
		this.roomId = roomId;
		this.playerId = playerId;
		for (int i = 1; i <= opponents + 1; i++) {
			received.put("p" + i, new ArrayList<RealTimeMessage>());
		}
	}

	public String getRoomId() {
		return roomId;
	}

	public ArrayList<String> getParticipantIds() {
		return new ArrayList<String>(received.keySet());
	}

	/** The participant id of the given player in this room, or null when not in it. */
	public String getParticipantId(String player) {
		return playerId.equals(player) ? "p1" : null;
	}
}
