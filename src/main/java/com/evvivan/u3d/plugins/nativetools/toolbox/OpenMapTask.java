/*
 * Runnable posted by LocationTracker.openMap that starts an ACTION_VIEW intent for a geo: URI on
 * the tracker's activity, so a map app can show the point.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.Intent;
import android.net.Uri;

class OpenMapTask implements Runnable {
	
	final LocationTracker tracker ;
	private final String latitude ;
	private final String longitude ;
	private final String label ;
	
	OpenMapTask(
			LocationTracker outerClass,
			String latitude,
			String longitude,
			String label) {
		
		this.tracker = outerClass ;
		this.latitude = latitude ;
		this.longitude = longitude ;
		this.label = label ;
		
	}

	@Override
	public void run() {
		
		// Nothing opens unless both coordinates are non-null and non-blank; they are trimmed
		// before use but not otherwise validated.
		if(latitude != null) {
			if(!latitude.trim().equals("")) {
				
				if(longitude != null) {
					if(!longitude.trim().equals("")) {
						
						String labelString = "" ;
						
						// A null or blank label is left out, while a non-blank label is wrapped in
						// parentheses as given, without trimming.
						if(label != null) {
							if(!label.trim().equals("")) {
								labelString = "(" + label + ")" ;
							}
						}
						
						// For example, fields "1" and "2" with label "A" give "geo:1,2?q=1,2(A)";
						// the latitude field comes first.
						String url = "geo:"
								+ latitude.trim()
								+ ","
								+ longitude.trim()
								+ "?q="
								+ latitude.trim()
								+ ","
								+ longitude.trim()
								+ labelString ;
						
						Intent intent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(url)) ;
						tracker.activity.startActivity(intent) ;
						
					}
				}
				
			}
		}
		
	}

}
