/*
 * Stand-in for the Play Games service's Snapshot (the service is not served here and not
 * rebuilt): an open saved game, a copy of the save's version it was opened at. Kept out of the
 * plug-in jar.
 */
package com.google.android.gms.games.snapshot;

public final class Snapshot {

	final SnapshotMetadata metadata;
	final SnapshotContents contents;
	final int version;

	Snapshot(SnapshotMetadata metadata, byte[] bytes, int version) {
		this.metadata = metadata;
		this.contents = new SnapshotContents(bytes);
		this.version = version;
	}

	public SnapshotMetadata getMetadata() {
		return metadata;
	}

	public SnapshotContents getSnapshotContents() {
		return contents;
	}
}
