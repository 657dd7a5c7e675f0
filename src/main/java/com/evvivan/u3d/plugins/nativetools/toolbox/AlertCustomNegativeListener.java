/*
 * Handles a negative button with a caller-supplied label: it closes the dialog and sends Unity the
 * negative callback with the alert's id.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.DialogInterface;

class AlertCustomNegativeListener implements DialogInterface.OnClickListener {
    final AlertRunnable owner;
    private final String callbackId;

    AlertCustomNegativeListener(AlertRunnable owner, String cbid) {
        this.owner = owner;
        callbackId = cbid;


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only the id is sent, not the label text, so Unity gets the same message as for Cancel or
        // No.
        NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_NEGATIVE, callbackId);
    }
}
