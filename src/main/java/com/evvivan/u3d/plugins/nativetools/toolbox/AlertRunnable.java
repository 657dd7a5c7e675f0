/*
 * Builds and shows a native alert dialog from values captured at construction, with up to three
 * buttons, each of which closes the dialog and reports back to Unity. run() picks an icon, fills
 * in the title and message with fallbacks, and for each button chooses between a system label and
 * the caller's text. Every listener it attaches carries the same callback id, so Unity tells the
 * buttons apart by the callback function alone.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.AlertDialog;

class AlertRunnable implements Runnable {
    private final int iconType;
    private final String title;
    private final String message;
    private final String positiveText;
    private final String neutralText;
    private final String negativeText;
    private final String callbackId;
    final DialogHelper owner;

    AlertRunnable(DialogHelper owner, int it,  String ti,  String me,  String pb,  String nb, String neb, String cbid) {
        this.owner = owner;
        iconType = it;
        title = ti;
        message = me;
        positiveText = pb;
        neutralText = nb;
        negativeText = neb;
        callbackId = cbid;
    }

    @Override
    public void run() {
    	int iconId = android.R.drawable.ic_dialog_alert;
    	AlertDialog.Builder alert = new AlertDialog.Builder(owner.activity);
    	
    	//Icon Type (Alert,Info,Msg,Call,Map,Tag)
    	switch(iconType)
    	{
    		// Codes 1 to 5 pick the info, email, dialer, map and star drawables; any other value,
    		// including 0 or a negative number, falls back to the alert icon.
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
    	
    	// Only null gets the system alert title; an empty string is set as given, which leaves the
    	// title blank.
    	if(title!=null) {
    		alert.setTitle(title);
    	}else{
    		alert.setTitle(android.R.string.dialog_alert_title);
    	}
    	
    	if(message!=null){
    		alert.setMessage(message);
    	}else{
    		// A null message becomes empty text instead of leaving the message unset.
    		alert.setMessage("");
    	}
    	
    	
    	// Null or empty text leaves out the button. SYS_OK and SYS_YES match case-insensitively,
    	// so "sys_ok" still gives the system OK label; any other text is shown as given.
    	if(positiveText!=null && !positiveText.equals(""))
    	{
    		if(positiveText.equalsIgnoreCase("SYS_OK"))    		
    			alert.setPositiveButton(android.R.string.ok,new AlertOkListener(this, callbackId));
    		else if(positiveText.equalsIgnoreCase("SYS_YES"))
    			alert.setPositiveButton(android.R.string.yes,new AlertYesListener(this, callbackId));
    		else
    			alert.setPositiveButton(positiveText,new AlertCustomPositiveListener(this, callbackId));    		
    	}
    	
    	if(neutralText!=null && !neutralText.equals(""))
    	{
    		// Only the neutral label is trimmed, so text made only of spaces passes the empty
    		// check and gives a button with a blank label.
    		String tmpNeu = neutralText.trim();
    		alert.setNeutralButton(tmpNeu,new AlertNeutralListener(this, callbackId));    		
    	}
    	
    	
    	if(negativeText!=null && !negativeText.equals(""))
    	{
    		// This follows the positive-button scheme: SYS_CANCEL or SYS_NO picks a system label,
    		// and any other text is used verbatim.
    		if(negativeText.equalsIgnoreCase("SYS_CANCEL"))
    			alert.setNegativeButton(android.R.string.cancel,new AlertCancelListener(this, callbackId));
    		else if(negativeText.equalsIgnoreCase("SYS_NO"))
    			alert.setNegativeButton(android.R.string.no,new AlertNoListener(this, callbackId));
    		else
    			alert.setNegativeButton(negativeText,new AlertCustomNegativeListener(this, callbackId));
    		
    	}
    	

    	alert.create().show();
     }
}
