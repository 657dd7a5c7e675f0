/*
 * Runs after Snapshots.open or resolveConflict returns and does CloudSaveHelper's OPEN, READ,
 * WRITE or DELETE on the opened save. It writes to CloudSaveHelper's shared data, conflicts and
 * playedTimeMillis. It fetches the client again because sign-in may have ended while the open was
 * pending. Commits and deletes finish in SnapshotDoneCallback.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

/**
 * Does CloudSaveHelper's action on a save once it is open. A save opened in conflict is kept for
 * resolveConflict and sends "l" with title|||conflictId; a save that could not be opened sends
 * nothing.
 */
class SnapshotOpenedCallback implements ResultCallback<Snapshots.OpenSnapshotResult> {

	final CloudSaveHelper owner;
	private final int action;
	final String title;
	private final String desc;
	private final byte[] bytes;

	/**
	 * bytes: what WRITE writes, or the buffer that READ fills.
	 */
	SnapshotOpenedCallback(CloudSaveHelper owner, int action, String title, String desc, byte[] bytes) {

		this.owner = owner;
		this.action = action;
		this.title = title;
		this.desc = desc;
		this.bytes = bytes;

	}

	@Override
	public void onResult(Snapshots.OpenSnapshotResult result) {

		int status = result.getStatus().getStatusCode();
		// The conflict is checked before the client, so it is stored and reported even if the
		// player signed out in the meantime.
		if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {
			owner.conflicts.put(result.getConflictId(), result.getSnapshot());
			DebugLog.send("l", title + "|||" + result.getConflictId());
			return;
		}
		GoogleApiClient client = owner.manager.gameClient.signedInClient();
		if (status != GamesStatusCodes.STATUS_OK || client == null) {
			return;
		}

		Snapshot snapshot = result.getSnapshot();
		// The data is read for every action, including WRITE and DELETE, before the switch.
		byte[] saved = snapshot.getSnapshotContents().readFully();
		switch (action) {
			case CloudSaveHelper.OPEN:
				Games.Snapshots.discardAndClose(client, snapshot);
				// This replaces any earlier data for the title, which the getters then read.
				owner.data.put(title, saved);
				DebugLog.send("j", title);
				break;
			case CloudSaveHelper.READ:
				Games.Snapshots.discardAndClose(client, snapshot);
				// At most the buffer's length is copied; for example, a 10-byte save and a 4-byte
				// buffer copy 4 bytes but report 10.
				System.arraycopy(saved, 0, bytes, 0, Math.min(saved.length, bytes.length));
				DebugLog.send("j", title + "|||" + saved.length);
				break;
			case CloudSaveHelper.WRITE:
				snapshot.getSnapshotContents().writeBytes(bytes);
				SnapshotMetadataChange.Builder change = new SnapshotMetadataChange.Builder();
				if (desc != null) {
					change.setDescription(desc);
				}
				if (owner.playedTimeMillis != null) {
					change.setPlayedTimeMillis(owner.playedTimeMillis);
					// The played time applies to this one commit only.
					owner.playedTimeMillis = null;
				}
				Games.Snapshots.commitAndClose(client, snapshot, change.build())
						.setResultCallback(new SnapshotDoneCallback(title));
				break;
			// Any other action, meaning DELETE, closes the save first and then deletes it by its
			// metadata.
			default:
				Games.Snapshots.discardAndClose(client, snapshot);
				Games.Snapshots.delete(client, snapshot.getMetadata())
						.setResultCallback(new SnapshotDoneCallback(title));
				break;
		}

	}

}
