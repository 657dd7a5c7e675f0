package com.evvivan.u3d.plugins.google.gpgs;

import android.app.ProgressDialog;

/**
 * Shows or updates the progress dialog while manager.showingAlert is set, and dismisses it
 * otherwise.
 */
class ShowAlertTask implements Runnable {

	final PlayGamesManager manager;
	private final int progress;
	private final boolean indeterminate;
	private final boolean cancelable;

	ShowAlertTask(PlayGamesManager manager, int progress, boolean indeterminate, boolean cancelable) {

		this.manager = manager;
		this.progress = progress;
		this.indeterminate = indeterminate;
		this.cancelable = cancelable;

	}

	@Override
	public void run() {

		if (manager.showingAlert) {
			// One dialog is reused for every update until it is dismissed.
			if (manager.progressDialog == null) {
				manager.progressDialog = new ProgressDialog(manager.activity);
				manager.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				// Progress runs 0 to 100, so progress is a percentage.
				manager.progressDialog.setMax(100);
			}
			// Shown first: the progress set before a dialog has started is not kept.
			manager.progressDialog.show();
			manager.progressDialog.setIndeterminate(indeterminate);
			manager.progressDialog.setCancelable(cancelable);
			manager.progressDialog.setProgress(progress);
		} else if (manager.progressDialog != null) {
			manager.progressDialog.dismiss();
			// Cleared so that the next show builds a new dialog on the current activity.
			manager.progressDialog = null;
		}

	}

}
