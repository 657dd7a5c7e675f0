/*
 * Posted to the UI thread by BrowserHelper.close, this takes the url's window out of the shared
 * map and dismisses it, so a second close finds nothing.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.Dialog;

class CloseBrowserTask implements Runnable {
	
	final BrowserHelper outer ;
	private final String url ;
	
	CloseBrowserTask(BrowserHelper outerClass, String url) {
		
		this.outer = outerClass ;
		this.url = url ;
		
	}

	@Override
	public void run() {
		
		// An unknown url does nothing.
		Dialog dialog = outer.windows.remove(url) ;
		
		if(dialog != null) {
			
			dialog.dismiss() ;
			
		}
		
	}

}
