/*
 * Stand-in for the Unity engine's UnityPlayer, which is not rebuilt here: it only holds the
 * current activity and prints each message that the plug-in sends to a Unity object, one line
 * each, as gameObject.method(message). It is compiled for tests and the example, and kept out
 * of the plug-in jar.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {

	/**
	 * Stays null until a test assigns it, unlike Unity, which sets it to the player activity.
	 */
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		System.out.println(gameObject + "." + method + "(" + message + ")");
	}
}
