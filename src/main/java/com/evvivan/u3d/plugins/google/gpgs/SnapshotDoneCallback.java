package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

/**
 * Sends "k" with title once a save is committed or deleted.
 */
class SnapshotDoneCallback implements ResultCallback<Result> {

	private final String title;

	SnapshotDoneCallback(String title) {

		this.title = title;

	}

	@Override
	public void onResult(Result result) {

		// A failed commit or delete sends nothing, so Unity gets no "k" for it.
		if (result.getStatus().isSuccess()) {
			DebugLog.send("k", title);
		}

	}

}
