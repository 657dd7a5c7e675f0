/*
 * Runnable that puts up the Google Play services dialog for an availability status on the
 * manager's activity.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Dialog;

import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Shows Google Play services' own dialog for an availability error.
 */
class PlayErrorDialogTask implements Runnable {

	static final int RC_PLAY_SERVICES = 9002;

	final PlayGamesManager manager;
	private final int status;

	PlayErrorDialogTask(PlayGamesManager manager, int status) {

		this.manager = manager;
		this.status = status;

	}

	@Override
	public void run() {

		Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, manager.activity, RC_PLAY_SERVICES);
		// getErrorDialog may return null for a status it has no dialog for, and then nothing is
		// shown.
		if (dialog != null) {
			dialog.show();
		}

	}

}
