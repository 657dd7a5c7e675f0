/*
 * Handles the system Yes button, chosen by SYS_YES text: it closes the dialog and sends Unity the
 * positive callback with the alert's id.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.DialogInterface;

class AlertYesListener implements DialogInterface.OnClickListener {
    private final String callbackId;
    final AlertRunnable owner;

    AlertYesListener(AlertRunnable owner, String cbid) {
        this.owner = owner;
        callbackId = cbid;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_POSITIVE, callbackId);
    }
}
