package com.evvivan.u3d.plugins.google.gpgs;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

/**
 * Logs each Play Games event and sends it to Unity's object UNITY_OBJECT_NAME, the code being
 * the method called there. Codes:
 * a signed in; b sign-in failed; b2 sign-in asked for by showAchievements
 * or showLeaderboards succeeded; c signed out;
 * c2 error; d the player's icon saved, its file name; e achievement progress saved (requestID, or
 * requestID|||uID|||unlocked); f score in (leaderboardID|||score); g the player's score
 * (leaderboardID|||score); h achievement (id|||state|||steps); i saved game (title|||description);
 * j saved game opened (title, or title|||length when read); k saved game written, cleared or
 * deleted (title); l saved game in conflict (title|||conflictId); m room (roomId|||created,
 * connected or left, or roomId|||status code on failure); n message received (sender|||Base64 data).
 */
class DebugLog {

	/**
	 * Must match the name of the object in the Unity scene, or the messages find no receiver.
	 */
	static final String UNITY_OBJECT_NAME = "PlayGamesAgent";
	static final String LOG_TAG = "EvviVan-Play-Games";

	/**
	 * Every message is logged under LOG_TAG before it reaches Unity; there the method named by
	 * code is called with message as its one string argument.
	 */
	static void send(String code, String message) {

		Log.i(LOG_TAG, code + ": " + message);
		UnityPlayer.UnitySendMessage(UNITY_OBJECT_NAME, code, message);

	}

}
