/*
 * Bridges Android location callbacks to Unity. Start, stop and open-map requests are posted to the
 * UI thread as tasks, and those tasks share this tracker's activity, location manager and updating
 * flag. Each listener callback is forwarded through NativeToolbox.sendToUnity as one string, with
 * its fields joined by NativeToolbox.SEPARATOR.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

class LocationTracker implements LocationListener {
	
	Activity activity = null ;
	/**
	 * Obtained by RequestLocationUpdatesTask on the first start; it stays null while the
	 * fine-location permission is missing.
	 */
	LocationManager locationManager = null ; 
	
	/**
	 * Set and cleared only by the request and remove tasks on the UI thread, while startUpdates
	 * and stopUpdates read it on the calling thread.
	 */
	boolean updating = false ;
	
	public LocationTracker(Activity activity) {
		
		this.activity = activity ;
		
	}
	
	void startUpdates() {
		
		if(!updating) {
			
			activity.runOnUiThread(new RequestLocationUpdatesTask(this, this)) ;
			
		}
		
	}
	
	void stopUpdates() {
		
		if(updating) {
			
			activity.runOnUiThread(new RemoveLocationUpdatesTask(this, this)) ;
			
		}
		
	}
	
	void openMap(String latitude, String longitude, String label) {
		
		activity.runOnUiThread(new OpenMapTask(
				this,
				latitude,
				longitude,
				label)) ;
		
	}

	@Override
	public void onLocationChanged(Location location) {
		
		// A null location sends nothing. For example, latitude 48.5 and longitude 2.25 send
		// "48.5", the separator, then "2.25".
		if(location != null) {
			
			NativeToolbox.sendToUnity(
					NativeToolbox.CALLBACK_LOCATION_CHANGED,
					location.getLatitude()
					+ NativeToolbox.SEPARATOR
					+ location.getLongitude()) ;
			
		}
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
		// String.valueOf turns a null provider into the text "null", so a message is still sent.
		NativeToolbox.sendToUnity(
				NativeToolbox.CALLBACK_PROVIDER_DISABLED,
				String.valueOf(provider)) ;
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
		NativeToolbox.sendToUnity(
				NativeToolbox.CALLBACK_PROVIDER_ENABLED,
				String.valueOf(provider)) ;
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
		// Note: status code is the 2nd data piece (seperated by "|||")
		
		NativeToolbox.sendToUnity(
				NativeToolbox.CALLBACK_STATUS_CHANGED,
				provider
				+ NativeToolbox.SEPARATOR
				+ status) ;
		
	}

}
