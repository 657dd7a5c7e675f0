/*
 * Stand-in for the Play Games service's Snapshots API, saved games (the service, a game's server,
 * is not served here and not rebuilt): saves kept in memory by name for the running process.
 * A commit of a snapshot opened at an older version of its save becomes a conflict; the next open
 * reports it under RESOLUTION_POLICY_MANUAL, and under any other policy the newest commit wins.
 * Kept out of the plug-in jar.
 */
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Snapshots {

	public static final int RESOLUTION_POLICY_MANUAL = -1;

	public static final class OpenSnapshotResult implements Result {
		private final int statusCode;
		private final Snapshot snapshot;
		private final String conflictId;

		OpenSnapshotResult(int statusCode, Snapshot snapshot, String conflictId) {
			this.statusCode = statusCode;
			this.snapshot = snapshot;
			this.conflictId = conflictId;
		}

		public Snapshot getSnapshot() {
			return snapshot;
		}

		public String getConflictId() {
			return conflictId;
		}

		@Override
		public Status getStatus() {
			return new Status(statusCode);
		}
	}

	public static final class CommitSnapshotResult implements Result {
		@Override
		public Status getStatus() {
			return new Status(GamesStatusCodes.STATUS_OK);
		}
	}

	public static final class DeleteSnapshotResult implements Result {
		private final int statusCode;

		DeleteSnapshotResult(int statusCode) {
			this.statusCode = statusCode;
		}

		@Override
		public Status getStatus() {
			return new Status(statusCode);
		}
	}

	public static final class LoadSnapshotsResult implements Result {
		private final SnapshotMetadataBuffer snapshots;

		LoadSnapshotsResult(SnapshotMetadataBuffer snapshots) {
			this.snapshots = snapshots;
		}

		public SnapshotMetadataBuffer getSnapshots() {
			return snapshots;
		}

		@Override
		public Status getStatus() {
			return new Status(GamesStatusCodes.STATUS_OK);
		}
	}

	/** A save as the service keeps it, with the commit that conflicts with it, if any. */
	private static final class Save {
		SnapshotMetadata metadata;
		byte[] bytes = new byte[0];
		int version = 0;
		Snapshot conflict = null;
		String conflictId = null;

		Snapshot open() {
			return new Snapshot(metadata, bytes, version);
		}

		void keep(Snapshot snapshot) {
			metadata = snapshot.metadata;
			bytes = snapshot.contents.readFully();
			version++;
			conflict = null;
			conflictId = null;
		}
	}

	private static final LinkedHashMap<String, Save> SAVES = new LinkedHashMap<String, Save>();
	private static int conflicts = 0;

	public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String fileName, boolean createIfNotFound, int conflictPolicy) {
		Save save = SAVES.get(fileName);
		if (save == null && createIfNotFound) {
			save = new Save();
			save.metadata = new SnapshotMetadata(fileName, "", -1);
			SAVES.put(fileName, save);
		}
		OpenSnapshotResult result;
		if (save == null) {
			result = new OpenSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND, null, null);
		} else if (save.conflict != null && conflictPolicy == RESOLUTION_POLICY_MANUAL) {
			// Only the save's side is returned; Play services also gives the conflicting snapshot.
			result = new OpenSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT, save.open(), save.conflictId);
		} else {
			// Every policy but manual keeps the conflicting commit here; Play services picks by
			// policy, such as longest playtime.
			if (save.conflict != null) {
				save.keep(save.conflict);
			}
			result = new OpenSnapshotResult(GamesStatusCodes.STATUS_OK, save.open(), null);
		}
		return new PendingResult<OpenSnapshotResult>(result);
	}

	public PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange change) {
		Save save = SAVES.get(snapshot.metadata.getUniqueName());
		Snapshot committed = new Snapshot(snapshot.metadata.with(change), snapshot.contents.readFully(), snapshot.version);
		if (save == null) {
			save = new Save();
			SAVES.put(snapshot.metadata.getUniqueName(), save);
			save.keep(committed);
		} else if (snapshot.version == save.version) {
			save.keep(committed);
		} else {
			save.conflict = committed;
			save.conflictId = "conflict-" + (++conflicts);
		}
		return new PendingResult<CommitSnapshotResult>(new CommitSnapshotResult());
	}

	/** Closes an open snapshot without committing it; the save stays as it was. */
	public void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
	}

	public PendingResult<DeleteSnapshotResult> delete(GoogleApiClient client, SnapshotMetadata metadata) {
		Save removed = SAVES.remove(metadata.getUniqueName());
		return new PendingResult<DeleteSnapshotResult>(new DeleteSnapshotResult(
				removed != null ? GamesStatusCodes.STATUS_OK : GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND));
	}

	public PendingResult<LoadSnapshotsResult> load(GoogleApiClient client, boolean forceReload) {
		List<SnapshotMetadata> saves = new ArrayList<SnapshotMetadata>();
		for (Save save : SAVES.values()) {
			saves.add(save.metadata);
		}
		return new PendingResult<LoadSnapshotsResult>(new LoadSnapshotsResult(new SnapshotMetadataBuffer(saves)));
	}

	/** Keeps snapshot's contents and metadata as the save's, in place of both conflicting versions. */
	public PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot) {
		for (Save save : SAVES.values()) {
			if (conflictId.equals(save.conflictId)) {
				save.keep(snapshot);
				return new PendingResult<OpenSnapshotResult>(new OpenSnapshotResult(GamesStatusCodes.STATUS_OK, save.open(), null));
			}
		}
		return new PendingResult<OpenSnapshotResult>(new OpenSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND, null, null));
	}
}
