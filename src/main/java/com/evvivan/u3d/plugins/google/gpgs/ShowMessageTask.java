/*
 * Shows message in a short toast on the manager's activity when run; it must run on a thread with
 * a looper, such as the UI thread.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.widget.Toast;

class ShowMessageTask implements Runnable {

	final PlayGamesManager manager;
	private final String message;

	ShowMessageTask(PlayGamesManager manager, String message) {

		this.manager = manager;
		this.message = message;

	}

	@Override
	public void run() {

		Toast.makeText(manager.activity, message, Toast.LENGTH_SHORT).show();

	}

}
