/*
 * Click handler for the Cancel button of the custom login dialog: it dismisses the dialog it was
 * given and sends Unity the login-cancel callback with the id.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.Dialog;
import android.view.View;

class LoginCancelListener implements View.OnClickListener{
    private final String callbackId;
    final LoginDialogRunnable owner;
    private final Dialog dialog;

    LoginCancelListener(LoginDialogRunnable owner,Dialog de,String cbid) {
        this.owner = owner;
        dialog = de;
        callbackId = cbid;
        
    }

	 @Override
	public void onClick(View view)
	  {
		 dialog.dismiss();
		 // Only the id is sent, so anything typed into the fields is discarded.
		 NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_LOGIN_CANCEL, callbackId);
	  }
}
