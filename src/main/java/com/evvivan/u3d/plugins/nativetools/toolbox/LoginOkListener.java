/*
 * Handles OK on the login dialog by trimming both entries. If both are non-empty, it URL-encodes
 * them, closes the dialog and sends Unity the id, username and password joined by the separator.
 * Otherwise it shows a toast and leaves the dialog open so the user can correct the input.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.net.URLEncoder;

class LoginOkListener implements View.OnClickListener {
    final LoginDialogRunnable owner;
    private final EditText usernameField;
    private final EditText passwordField;
    private final String callbackId;
    private final Dialog dialog;

    LoginOkListener(LoginDialogRunnable owner,EditText un,EditText ps,Dialog de,String cbid) {
        this.owner = owner;
        usernameField = un;
        passwordField = ps;
        dialog = de;
        callbackId = cbid;
        
    }

	  @Override
	  public void onClick(View view)
	  {
		  	
		  	String username = usernameField.getText().toString().trim();
		  	String password = passwordField.getText().toString().trim();
		  	
	    	// A value made only of spaces trims to empty and counts as missing.
	    	if(!username.equals("") && !password.equals(""))
	    	{
				try{
					
					// Encoding escapes the separator's characters, so the three parts stay
					// splittable. If it throws, any value not yet encoded is sent as trimmed text.
					username = URLEncoder.encode(username,"utf-8");
					password = URLEncoder.encode(password,"utf-8");
					
				}catch (Exception e) {;}
				
			  	dialog.dismiss();
			  	
			  	NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_LOGIN_OK, callbackId+NativeToolbox.SEPARATOR+username+NativeToolbox.SEPARATOR+password);
	    	}
	    	else
	    	{
	    		owner.owner.showToast("Invalid username or password!", 0, 1, 0, 0);
	    	}
	  }

}
