package com.evvivan.u3d.plugins.google.gpgs;

class SignOutRunnable implements Runnable {

	final PlayGamesManager manager;

	SignOutRunnable(PlayGamesManager manager) {

		this.manager = manager;

	}

	@Override
	public void run() {

		manager.signOut();

	}

}
