/*
 * Stand-in for the Play Games service's SnapshotMetadataChange (the service is not served here
 * and not rebuilt): the metadata fields a commit sets; unset ones stay as they were. Kept out of
 * the plug-in jar.
 */
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadataChange {

	public static final class Builder {
		private final SnapshotMetadataChange change = new SnapshotMetadataChange();

		public Builder setDescription(String description) {
			change.description = description;
			return this;
		}

		public Builder setPlayedTimeMillis(long playedTimeMillis) {
			change.playedTimeMillis = playedTimeMillis;
			return this;
		}

		public SnapshotMetadataChange build() {
			return change;
		}
	}

	String description = null;
	Long playedTimeMillis = null;
}
