package com.evvivan.u3d.plugins.google.gpgs;

/**
 * What GameClientHelper tells about sign-in.
 */
interface GpgsCallback {

	void onSignInFailed();

	void onSignInSucceeded();

	/**
	 * Only after signing out a connected client.
	 */
	void onSignOutSucceeded();

}
