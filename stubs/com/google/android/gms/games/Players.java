/*
 * Stand-in for the Play Games service's Players API (the service and its sign-in are not served
 * here and not rebuilt): a connected client has the device's one player signed in. Kept out of
 * the plug-in jar.
 */
package com.google.android.gms.games;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {

	/**
	 * One fixed player, unlike the signed-in account in Play services.
	 */
	static final Player LOCAL_PLAYER = new Player("g01", "Player One",
			Uri.parse("content://com.google.android.gms.games/images/g01/icon.png"));

	/** The signed-in player, or null when the client is not connected. */
	public Player getCurrentPlayer(GoogleApiClient client) {
		return client.isConnected() ? LOCAL_PLAYER : null;
	}

	public String getCurrentPlayerId(GoogleApiClient client) {
		return client.isConnected() ? LOCAL_PLAYER.getPlayerId() : null;
	}
}
