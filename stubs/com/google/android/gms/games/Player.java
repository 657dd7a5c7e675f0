/*
 * Stand-in for the Play Games service's Player (the service is not served here and not
 * rebuilt). Kept out of the plug-in jar.
 */
package com.google.android.gms.games;

import android.net.Uri;

public final class Player {

	private final String playerId;
	/**
	 * No getDisplayName here, unlike Play services.
	 */
	private final String displayName;
	private final Uri iconImageUri;

	public Player(String playerId, String displayName, Uri iconImageUri) {
		this.playerId = playerId;
		this.displayName = displayName;
		this.iconImageUri = iconImageUri;
	}

	public String getPlayerId() {
		return playerId;
	}

	public Uri getIconImageUri() {
		return iconImageUri;
	}
}
