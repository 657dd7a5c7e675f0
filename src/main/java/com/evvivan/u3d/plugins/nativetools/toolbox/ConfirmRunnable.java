/*
 * Shows a confirmation dialog with the system OK and Cancel labels and reports the choice to Unity
 * through ConfirmOkListener or ConfirmCancelListener. The icon and title fallbacks work as in the
 * other dialog runnables, with a stricter empty check.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.AlertDialog;

class ConfirmRunnable implements Runnable {
    private final int iconType;
    private final String title;
    private final String message;
    private final String okCallbackId;
    private final String cancelCallbackId;
    final DialogHelper owner;

    ConfirmRunnable(DialogHelper owner, int it, String ti, String me, String ocbid, String ccbid) {
        this.owner = owner;
        iconType = it;
        title = ti;
        message = me;
        okCallbackId = ocbid;
        cancelCallbackId = ccbid;
    }

    @Override
    public void run() {
    	
    	int iconId = android.R.drawable.ic_dialog_alert;
    	AlertDialog.Builder alert = new AlertDialog.Builder(owner.activity);
    	
    	//Icon Type (Alert,Info,Msg,Call,Map,Tag)
    	switch(iconType)
    	{
    		// Codes 1 to 5 pick the info, email, dialer, map and star drawables; any other value
    		// gives the alert icon.
    		case 1:
    			iconId = android.R.drawable.ic_dialog_info;
    			break;
    		case 2:
    			iconId = android.R.drawable.ic_dialog_email;
    			break;
    		case 3:
    			iconId = android.R.drawable.ic_dialog_dialer;
    			break;
    		case 4:
    			iconId = android.R.drawable.ic_dialog_map;
    			break;
    		case 5:
    			iconId = android.R.drawable.btn_star;
    			break;
    		default:
    			iconId = android.R.drawable.ic_dialog_alert;
    			break;
    	}
    	
    	alert.setIcon(iconId);
    	
    	// Unlike AlertRunnable, an empty title also falls back to the system alert title here.
    	if(title!=null && !title.equals("")) {
    		alert.setTitle(title);
    	}else{
    		alert.setTitle(android.R.string.dialog_alert_title);
    	}
    	
    	// A null or empty message leaves the dialog with no message text at all.
    	if(message!=null && !message.equals("")){
    		alert.setMessage(message);
    	}
    	
    	
    	// The OK listener also receives the second id, which it may hand to a popup after
    	// notifying Unity.
    	alert.setPositiveButton(android.R.string.ok, new ConfirmOkListener(this, okCallbackId, cancelCallbackId));
    	alert.setNegativeButton(android.R.string.cancel, new ConfirmCancelListener(this, okCallbackId));
    	
     	alert.create().show();
    }
}
