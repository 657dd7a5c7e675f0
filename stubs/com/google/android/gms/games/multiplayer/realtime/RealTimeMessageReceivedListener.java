/*
 * Stand-in for the Play Games service's RealTimeMessageReceivedListener (the service is not
 * served here and not rebuilt). Kept out of the plug-in jar.
 */
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMessageReceivedListener {

	void onRealTimeMessageReceived(RealTimeMessage message);
}
