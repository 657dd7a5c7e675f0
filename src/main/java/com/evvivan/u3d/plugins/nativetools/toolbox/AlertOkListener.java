/*
 * Handles the system OK button, chosen by SYS_OK text: it closes the dialog and sends Unity the
 * positive callback with the alert's id.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.DialogInterface;

class AlertOkListener implements DialogInterface.OnClickListener {
    private final String callbackId;
    final AlertRunnable owner;

    AlertOkListener(AlertRunnable owner, String cbid) {
        this.owner = owner;
        callbackId = cbid;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The payload is the bare id, the same as for Yes.
        NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_POSITIVE, callbackId);
    }
}
