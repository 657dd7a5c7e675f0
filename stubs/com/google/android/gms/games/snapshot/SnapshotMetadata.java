/*
 * Stand-in for the Play Games service's SnapshotMetadata (the service is not served here and not
 * rebuilt). Kept out of the plug-in jar.
 */
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadata {

	private final String uniqueName;
	private final String description;
	private final long playedTime;

	SnapshotMetadata(String uniqueName, String description, long playedTime) {
		this.uniqueName = uniqueName;
		this.description = description;
		this.playedTime = playedTime;
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public String getDescription() {
		return description;
	}

	/** In milliseconds; -1 when never set. */
	public long getPlayedTime() {
		return playedTime;
	}

	/** This metadata with a change's fields applied. */
	SnapshotMetadata with(SnapshotMetadataChange change) {
		return new SnapshotMetadata(uniqueName,
				change.description != null ? change.description : description,
				change.playedTimeMillis != null ? change.playedTimeMillis : playedTime);
	}
}
