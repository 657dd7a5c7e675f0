/*
 * Posted to the UI thread by BrowserHelper.open, this wraps a WebView loading the url in a
 * full-screen dialog and records the dialog under its url for CloseBrowserTask.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OpenBrowserTask implements Runnable {
	
	final BrowserHelper outer ;
	private final String url ;
	
	OpenBrowserTask(BrowserHelper outerClass, String url) {
		
		this.outer = outerClass ;
		this.url = url ;
		
	}

	@Override
	public void run() {
		
		// Null or blank URLs open nothing.
		if(url != null) {
			if(!url.trim().equals("")) {
				
				WebView webView = new WebView(outer.activity) ;
				// Links followed in the page stay in this window.
				webView.setWebViewClient(new WebViewClient()) ;
				webView.loadUrl(url) ;
				
				Dialog dialog = new Dialog(
						outer.activity,
						android.R.style.Theme_Black_NoTitleBar_Fullscreen) ;
				dialog.setContentView(webView) ;
				dialog.show() ;
				
				// Opening the same url twice replaces the entry, so a close then dismisses only
				// the newer window.
				outer.windows.put(url, dialog) ;
				
			}
		}
		
	}

}
