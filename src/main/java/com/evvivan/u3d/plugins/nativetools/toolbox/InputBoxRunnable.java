/*
 * Shows a dialog with one text field and the system OK and Cancel buttons. The same EditText
 * instance is handed to the OK listener, so it can read whatever was typed at the moment of the
 * click.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.AlertDialog;
import android.widget.EditText;

class InputBoxRunnable implements Runnable {
    private final int iconType;
    private final String title;
    private final String message;
    private final String callbackId;
    
    final DialogHelper owner;

    InputBoxRunnable(DialogHelper owner, int it, String ti, String me, String cbid) {
        this.owner = owner;
        iconType = it;
        title = ti;
        message = me;
        callbackId = cbid;
    }

    @Override
    public void run() {
    	int iconId = android.R.drawable.ic_dialog_alert;
    	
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


    	AlertDialog.Builder alert = new AlertDialog.Builder(owner.activity);
    	alert.setIcon(iconId);
    	
    	// A null title becomes the fixed text Input Box, while an empty string stays empty.
    	if(title!=null){
    		alert.setTitle(title);
    	}else{
    		alert.setTitle("Input Box");
    	}
    	
    	// A null message leaves the message unset, so only the field shows.
    	if(message!=null){
    		alert.setMessage(message);
    	}
    	
    	// The field is the dialog's whole custom view; it is created per run, so no earlier text
    	// carries over.
    	final EditText input = new EditText(owner.activity);
    	alert.setView(input);
    	
    	alert.setPositiveButton(android.R.string.ok, new InputBoxOkListener(this, input, callbackId));
		alert.setNegativeButton(android.R.string.cancel, new InputBoxCancelListener(this, callbackId));

		alert.create().show();
    }
}
