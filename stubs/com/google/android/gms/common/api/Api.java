/*
 * Stand-in for Google Play services' Api (not served here, not rebuilt): names an API that a
 * GoogleApiClient is built with. Kept out of the plug-in jar.
 */
package com.google.android.gms.common.api;

public final class Api {

	private final String name;

	public Api(String name) {
		this.name = name;
	}
}
