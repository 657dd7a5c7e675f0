/*
 * Stand-in for the Play Games service's Events API (the service, a game's server, is not served
 * here and not rebuilt): each event's count, kept in memory for the running process and readable
 * by tests. Kept out of the plug-in jar.
 */
package com.google.android.gms.games.event;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Events {

	public static final Map<String, Long> COUNTS = new HashMap<String, Long>();

	public void increment(GoogleApiClient client, String eventId, int incrementAmount) {
		Long count = COUNTS.get(eventId);
		COUNTS.put(eventId, (count == null ? 0 : count) + incrementAmount);
	}
}
