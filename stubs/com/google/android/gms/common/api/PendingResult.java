/*
 * Stand-in for Google Play services' PendingResult (not served here, not rebuilt): the stand-in
 * service answers at once, so the result is there when the callback is set. Kept out of the
 * plug-in jar.
 */
package com.google.android.gms.common.api;

public final class PendingResult<R extends Result> {

	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	public R await() {
		return result;
	}

	public void setResultCallback(ResultCallback<? super R> callback) {
		callback.onResult(result);
	}
}
