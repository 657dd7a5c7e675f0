/*
 * Runnable posted by LocationTracker.stopUpdates that unregisters the listener. If no location
 * manager was ever obtained, nothing is removed and the updating flag is left unchanged.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.location.LocationListener;

class RemoveLocationUpdatesTask implements Runnable {
	
	final LocationTracker tracker ;
	private final LocationListener listener ;
	
	RemoveLocationUpdatesTask(
			LocationTracker outerClass,
			LocationListener listener) {
		
		this.tracker = outerClass ;
		this.listener = listener ;
		
	}

	@Override
	public void run() {
		
		if(tracker.locationManager != null) {
			
			tracker.locationManager.removeUpdates(listener) ;
			
			tracker.updating = false ;
			
		}
		
	}

}
