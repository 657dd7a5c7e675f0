/*
 * On a successful snapshot-metadata load, reports each listed save to Unity through DebugLog,
 * capped by the owner's maxSaves, then releases the buffer.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.Snapshots;

/**
 * Sends "i" with title|||description for each save, up to the owner's maxSaves when above 0.
 */
class SnapshotsLoadedCallback implements ResultCallback<Snapshots.LoadSnapshotsResult> {

	final CloudSaveHelper owner;

	SnapshotsLoadedCallback(CloudSaveHelper owner) {

		this.owner = owner;

	}

	@Override
	public void onResult(Snapshots.LoadSnapshotsResult result) {

		if (!result.getStatus().isSuccess()) {
			return;
		}
		SnapshotMetadataBuffer saves = result.getSnapshots();
		// A maxSaves of 0 or less means no cap; with 2 and five saves, only entries 0 and 1 are
		// sent.
		for (int i = 0; i < saves.getCount() && (owner.maxSaves <= 0 || i < owner.maxSaves); i++) {
			DebugLog.send("i", saves.get(i).getUniqueName() + "|||" + saves.get(i).getDescription());
		}
		saves.release();

	}

}
