/*
 * Stand-in for the Play Games service's SnapshotMetadataBuffer (the service is not served here
 * and not rebuilt). Kept out of the plug-in jar.
 */
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public final class SnapshotMetadataBuffer extends AbstractDataBuffer<SnapshotMetadata> {

	SnapshotMetadataBuffer(List<SnapshotMetadata> saves) {
		super(saves);
	}
}
