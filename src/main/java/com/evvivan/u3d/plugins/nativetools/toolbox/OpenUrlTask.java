/*
 * Runnable that opens a URL with an ACTION_VIEW intent on the DialogHelper's activity; a null or
 * blank URL is ignored, and a non-blank one is parsed untrimmed.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.Intent;
import android.net.Uri;

class OpenUrlTask implements Runnable {
	
	final DialogHelper outer ;
	private final String url ;
	
	OpenUrlTask(DialogHelper outerClass, String url) {
		
		this.outer = outerClass ;
		this.url = url ;
		
	}

	@Override
	public void run() {
		
		if(url != null) {
			if(!url.trim().equals("")) {
				
				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(url)
						) ;
				outer.activity.startActivity(intent) ;
				
			}
		}
		
	}

}
