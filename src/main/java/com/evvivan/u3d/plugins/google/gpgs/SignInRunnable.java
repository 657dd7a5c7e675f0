package com.evvivan.u3d.plugins.google.gpgs;

/**
 * Signs in when not signed in yet; SignInTask then reports the success.
 */
class SignInRunnable implements Runnable {

	final PlayGamesManager manager;

	SignInRunnable(PlayGamesManager manager) {

		this.manager = manager;

	}

	@Override
	public void run() {

		if (!manager.isSignedIn()) {
			// Set before signIn, so the task is in place when success is reported.
			manager.signInTask = new SignInTask(manager);
			manager.signIn();
		}

	}

}
