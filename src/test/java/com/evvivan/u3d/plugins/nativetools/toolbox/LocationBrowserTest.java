/*
 * Robolectric tests for the toolbox's map, location and in-app browser calls. They start the host,
 * sometimes with a permission granted, call NativeToolbox, then check the started intents, the
 * location fixes forwarded to Unity, and the browser dialog with its WebView.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import static com.evvivan.u3d.plugins.UnityHost.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;

import com.evvivan.u3d.plugins.UnityHost;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocationBrowserTest {

	/**
	 * Builds a GPS fix carrying only latitude and longitude, which is all the forwarded message
	 * holds.
	 */
	private static Location at(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	@Test
	public void mapOpensGeoViewOfLatitudeLongitudeAndLabel() throws Exception {
		Activity activity = UnityHost.start();
		// Trace: " 31.2 " is trimmed, so the geo URI reads 31.2,121.5 with "Home" as the query
		// label.
		NativeToolbox.getInstance().showAdBanner(" 31.2 ", "121.5", "Home");
		// A blank longitude starts nothing, as the null next-activity check below shows.
		NativeToolbox.getInstance().showAdBanner("31.2", " ", "Home");
		received();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("geo:31.2,121.5?q=31.2,121.5(Home)", intent.getDataString());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void locationUpdatesReachUnityUntilStopped() throws Exception {
		// ACCESS_FINE_LOCATION is granted here. showAd is expected to begin location updates and
		// hideAd to end them.
		Activity activity = UnityHost.start("android.permission.ACCESS_FINE_LOCATION");
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		NativeToolbox.getInstance().showAd();
		received();
		shadowOf(manager).simulateLocation(at(1.5, 2.5));
		// After this call the fix at 3.5,4.5 must not reach Unity, so the only message is j with
		// the first fix.
		NativeToolbox.getInstance().hideAd();
		received();
		shadowOf(manager).simulateLocation(at(3.5, 4.5));
		assertEquals(Arrays.asList("NativeToolboxAgent.j(1.5|||2.5)"), received());
	}

	@Test
	public void noLocationPermissionStartsNoUpdates() throws Exception {
		// No permission is granted, so showAd reports r(1|||...) to Unity and no fix is forwarded.
		Activity activity = UnityHost.start();
		NativeToolbox.getInstance().showAd();
		received();
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(at(1, 2));
		assertEquals(Arrays.asList("NativeToolboxAgent.r(1|||Error: Permission \"android.permission.ACCESS_FINE_LOCATION\" is not declared in AndroidManifest.xml, Cannot get location updates.)"), received());
	}

	@Test
	public void browserWindowShowsUrlUntilClosed() throws Exception {
		UnityHost.start("android.permission.INTERNET");
		// A blank URL opens no dialog.
		NativeToolbox.getInstance().openBrowser(" ");
		received();
		assertNull(ShadowDialog.getLatestDialog());

		NativeToolbox.getInstance().openBrowser("https://example.com/");
		received();
		Dialog window = ShadowDialog.getLatestDialog();
		assertTrue(window.isShowing());
		WebView webView = UnityHost.views(window, WebView.class).get(0);
		// The WebView inside the dialog is expected to have loaded the given URL.
		assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());

		// closeBrowser is expected to dismiss the window.
		NativeToolbox.getInstance().closeBrowser("https://example.com/");
		received();
		assertFalse(window.isShowing());
	}
}
