/*
 * Handles the OK button of a confirmation dialog: it closes the dialog, sends Unity the confirm-OK
 * callback with the first id, and then may show a popup.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.DialogInterface;

class ConfirmOkListener implements DialogInterface.OnClickListener {
    private final String callbackId;
    private final String cancelCallbackId;
    final ConfirmRunnable owner;

    ConfirmOkListener(ConfirmRunnable owner, String cbid, String ccbid) {
        this.owner = owner;
        callbackId = cbid;
        cancelCallbackId = ccbid;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_CONFIRM_OK, callbackId);
        // A null or empty second id skips the popup; otherwise that id goes to showPopupMessage on
        // the DialogHelper, reached through the owning runnable.
        if (cancelCallbackId!=null && !cancelCallbackId.equals(""))
        {
        	owner.owner.showPopupMessage(cancelCallbackId);
        }
        
    }
}
