/*
 * Runnable that shows a progress dialog with the given title and message on the DialogHelper's
 * activity. It stores the dialog under its key in the shared dialogs map, where
 * ProgressDialogDismissTask later finds it.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.ProgressDialog;

class ProgressDialogShowTask implements Runnable {
	
	final DialogHelper outer ;
	private final String key ;
	private final String title ;
	private final String message ;
	
	ProgressDialogShowTask(
			DialogHelper outerClass,
			String key,
			String title,
			String message) {
		
		this.outer = outerClass ;
		this.key = key ;
		this.title = title ;
		this.message = message ;
		
	}

	@Override
	public void run() {
		
		// Any dialog already stored under this key is dismissed first, so showing twice with one
		// key leaves a single dialog on screen and in the map.
		if(outer.dialogs.containsKey(key)) {
			
			ProgressDialog dialog = (ProgressDialog)
					outer.dialogs.get(key) ;
			
			if(dialog != null) {
				
				dialog.dismiss() ;
				
			}
			
			outer.dialogs.remove(key) ;
			
		}
		
		ProgressDialog dialog = ProgressDialog.show(
				outer.activity,
				title,
				message) ;
		
		if(dialog != null) {
			
			outer.dialogs.put(key, dialog) ;
			
		}
		
	}

}
