/*
 * Carries an activity result to the game client when run, and the client acts only on the sign-in
 * screen's code; with no game client yet, the result is dropped.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.content.Intent;

class ActivityResultTask implements Runnable {

	final PlayGamesManager manager;
	private final int requestCode;
	private final int resultCode;
	private final Intent data;

	ActivityResultTask(PlayGamesManager manager, int requestCode, int resultCode, Intent data) {

		this.manager = manager;
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;

	}

	@Override
	public void run() {

		if (manager.gameClient != null) {
			manager.gameClient.onActivityResult(requestCode, resultCode);
		}

	}

}
