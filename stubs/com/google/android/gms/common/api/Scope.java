/*
 * Stand-in for Google Play services' Scope (not served here, not rebuilt): an OAuth scope that
 * sign-in asks for. Kept out of the plug-in jar.
 */
package com.google.android.gms.common.api;

public final class Scope {

	private final String uri;

	public Scope(String uri) {
		this.uri = uri;
	}
}
