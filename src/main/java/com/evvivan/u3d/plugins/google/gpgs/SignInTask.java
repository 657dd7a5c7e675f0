package com.evvivan.u3d.plugins.google.gpgs;

/**
 * A sign-in that SignInRunnable asked for, waiting for its success.
 */
class SignInTask {

	final PlayGamesManager manager;

	SignInTask(PlayGamesManager manager) {

		this.manager = manager;

	}

	void onSignInSucceeded() {

		manager.logSignInSuccess();
		// Cleared so that the success is logged once per sign-in asked for.
		manager.signInTask = null;

	}

}
