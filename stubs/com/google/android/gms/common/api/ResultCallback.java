/*
 * Stand-in for Google Play services' ResultCallback (not served here, not rebuilt). Kept out of
 * the plug-in jar.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {

	void onResult(R result);
}
