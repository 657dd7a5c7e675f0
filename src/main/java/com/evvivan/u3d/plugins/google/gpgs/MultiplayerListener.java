package com.evvivan.u3d.plugins.google.gpgs;

import android.util.Base64;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;

import java.nio.ByteBuffer;

/**
 * Receives the current room's messages, sent to Unity under "n" as sender|||Base64 data, and
 * sends into it. A payload is the int (4 bytes, big-endian), then the bytes. Nothing is sent
 * while there is no room.
 */
class MultiplayerListener implements RealTimeMessageReceivedListener {

	final PlayGamesManager manager;

	/**
	 * The connected room, set and cleared by RealTimeHelper.
	 */
	Room room = null;

	MultiplayerListener(PlayGamesManager manager) {

		this.manager = manager;

	}

	@Override
	public void onRealTimeMessageReceived(RealTimeMessage message) {

		// The whole payload is passed on as received, its 4 code bytes included.
		DebugLog.send("n", message.getSenderParticipantId() + "|||"
				+ Base64.encodeToString(message.getMessageData(), Base64.NO_WRAP));

	}

	private static byte[] payload(int value, byte[] bytes) {

		int length = (bytes != null ? bytes.length : 0);
		// Example: value 7 with bytes {1, 2} gives 00 00 00 07 01 02; null bytes give only the 4
		// int bytes.
		ByteBuffer buffer = ByteBuffer.allocate(4 + length).putInt(value);
		if (bytes != null) {
			buffer.put(bytes);
		}
		// The backing array is exactly 4 + length bytes, as allocate sized it.
		return buffer.array();

	}

	/**
	 * Sends reliably to every participant but the player.
	 */
	private void sendToOthers(GoogleApiClient client, byte[] data) {

		// The player's own participant id in this room, skipped so that no message goes back to
		// the sender.
		String self = room.getParticipantId(Games.Players.getCurrentPlayerId(client));
		for (String participant : room.getParticipantIds()) {
			if (!participant.equals(self)) {
				// The null callback leaves each send's outcome unreported.
				Games.RealTimeMultiplayer.sendReliableMessage(client, null, data, room.getRoomId(), participant);
			}
		}

	}

	void sendCode(int code) {

		GoogleApiClient client = manager.gameClient.signedInClient();
		// No room, or not signed in: the code is dropped silently.
		if (client != null && room != null) {
			sendToOthers(client, payload(code, null));
		}

	}

	void sendMessage(int code, String participantId, byte[] bytes) {

		GoogleApiClient client = manager.gameClient.signedInClient();
		if (client != null && room != null) {
			// Sent to this one participant; the id is not checked against the room.
			Games.RealTimeMultiplayer.sendReliableMessage(client, null, payload(code, bytes), room.getRoomId(), participantId);
		}

	}

	void sendData(int code, byte[] bytes, boolean reliable) {

		GoogleApiClient client = manager.gameClient.signedInClient();
		if (client != null && room != null) {
			if (reliable) {
				sendToOthers(client, payload(code, bytes));
			} else {
				// An unreliable send goes to all the others in one call; a reliable one goes out
				// once per participant.
				Games.RealTimeMultiplayer.sendUnreliableMessageToOthers(client, payload(code, bytes), room.getRoomId());
			}
		}

	}

}
