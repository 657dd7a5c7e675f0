/*
 * Stand-in for Google Play services' Result (not served here, not rebuilt): what a call answers,
 * with its status. Kept out of the plug-in jar.
 */
package com.google.android.gms.common.api;

public interface Result {

	Status getStatus();
}
