/*
 * Stand-in for the Play Games service's SnapshotContents (the service is not served here and not
 * rebuilt): the bytes of an open saved game. Kept out of the plug-in jar.
 */
package com.google.android.gms.games.snapshot;

public final class SnapshotContents {

	private byte[] bytes;

	SnapshotContents(byte[] bytes) {
		this.bytes = bytes.clone();
	}

	public byte[] readFully() {
		return bytes.clone();
	}

	public boolean writeBytes(byte[] content) {
		bytes = content.clone();
		// Always succeeds here.
		return true;
	}
}
