/*
 * Closes an alert dialog when its system Cancel button is pressed and reports a negative result to
 * Unity, tagged with the alert's callback id.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.DialogInterface;

class AlertCancelListener implements DialogInterface.OnClickListener {
    final AlertRunnable owner;
    private final String callbackId;

    AlertCancelListener(AlertRunnable owner, String cbid) {
        this.owner = owner;
        callbackId = cbid;


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // It uses the same negative function as the No and custom negative buttons, and the
        // payload is the id alone.
        NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_NEGATIVE, callbackId);
    }
}
