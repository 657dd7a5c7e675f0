/*
 * Handles the Cancel button of a confirmation dialog: it closes the dialog and sends Unity the
 * confirm-cancel callback with the id it was given.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
    final ConfirmRunnable owner;
    private final String callbackId;

    ConfirmCancelListener(ConfirmRunnable owner, String cbid) {
        this.owner = owner;
        callbackId = cbid;


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_CONFIRM_CANCEL, callbackId);
    }
}
