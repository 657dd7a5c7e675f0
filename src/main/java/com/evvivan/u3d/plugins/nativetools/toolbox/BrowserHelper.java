package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.Activity;
import android.app.Dialog;

import java.util.HashMap;

/**
 * Shows web pages in full-screen windows inside the app, one window per url.
 */
class BrowserHelper {
	
	Activity activity = null ;
	/**
	 * The map is keyed by url, so a second open of the same url replaces the entry with the newer
	 * window.
	 */
	HashMap<String, Dialog> windows = new HashMap<String, Dialog>() ;
	
	public BrowserHelper(Activity activity) {
		
		this.activity = activity ;
		
	}
	
	void open(String url) {
		
		// Windows and WebViews are built on the UI thread, so both open and close are posted
		// there.
		activity.runOnUiThread(new OpenBrowserTask(this, url)) ;
		
	}
	
	void close(String url) {
		
		activity.runOnUiThread(new CloseBrowserTask(this, url)) ;
		
	}

}
