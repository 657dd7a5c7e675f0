/*
 * Runnable posted by LocationTracker.startUpdates that registers the listener for GPS updates and
 * marks the tracker as updating.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

class RequestLocationUpdatesTask implements Runnable {
	
	final LocationTracker tracker ;
	private final LocationListener listener ;
	
	RequestLocationUpdatesTask(
			LocationTracker outerClass,
			LocationListener listener) {
		
		this.tracker = outerClass ;
		this.listener = listener ;
		
	}

	@Override
	public void run() {
		
		// The manager is fetched only once, and only when ACCESS_FINE_LOCATION is granted.
		// Otherwise it stays null and updating stays false, so a later start tries again.
		if(tracker.locationManager == null) {
			
			if(ToolboxHelper.checkPermission(
					"android.permission.ACCESS_FINE_LOCATION",
					true,
					"Cannot get location updates")) {
				
				tracker.locationManager = (LocationManager)
						tracker.activity.getSystemService(
								Context.LOCATION_SERVICE) ;
				
			}
			
		}
		
		if(tracker.locationManager != null) {
			
			// A minimum time of zero and a minimum distance of zero ask for every GPS fix.
			tracker.locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER,
					0,
					0,
					listener) ;
			
			tracker.updating = true ;
			
		}
		
	}

}
