/*
 * Stand-in for Google Play services' Status (not served here, not rebuilt): a status code, 0 on
 * success. Kept out of the plug-in jar.
 */
package com.google.android.gms.common.api;

public final class Status implements Result {

	private final int statusCode;

	public Status(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public boolean isSuccess() {
		// The real Status also counts negative codes as success.
		return statusCode == 0;
	}

	@Override
	public Status getStatus() {
		return this;
	}
}
