/*
 * Stand-in for the Play Games service's RoomUpdateListener (the service is not served here and
 * not rebuilt). Kept out of the plug-in jar.
 */
package com.google.android.gms.games.multiplayer.realtime;

public interface RoomUpdateListener {

	void onRoomCreated(int statusCode, Room room);

	void onJoinedRoom(int statusCode, Room room);

	void onLeftRoom(int statusCode, String roomId);

	void onRoomConnected(int statusCode, Room room);
}
