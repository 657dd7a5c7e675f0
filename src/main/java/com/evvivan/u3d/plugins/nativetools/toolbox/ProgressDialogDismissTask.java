/*
 * Runnable that dismisses the progress dialog stored under a key in DialogHelper's shared dialogs
 * map and removes its entry; an unknown key does nothing, and a null entry is still removed.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.ProgressDialog;

class ProgressDialogDismissTask implements Runnable {
	
	final DialogHelper outer ;
	private final String key ;
	
	ProgressDialogDismissTask(DialogHelper outerClass, String key) {
		
		this.outer = outerClass ;
		this.key = key ;
		
	}

	@Override
	public void run() {
		
		if(outer.dialogs.containsKey(key)) {
			
			ProgressDialog dialog = (ProgressDialog)
					outer.dialogs.get(key) ;
			
			if(dialog != null) {
				
				dialog.dismiss() ;
				
			}
			
			outer.dialogs.remove(key) ;
			
		}
		
	}

}
