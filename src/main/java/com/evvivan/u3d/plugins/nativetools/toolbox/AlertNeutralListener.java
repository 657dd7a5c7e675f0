/*
 * Handles the optional neutral button of an alert: it closes the dialog and sends Unity the
 * neutral callback with the alert's id.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.DialogInterface;

class AlertNeutralListener implements DialogInterface.OnClickListener {
    private final String callbackId;
    final AlertRunnable owner;

    AlertNeutralListener(AlertRunnable owner, String cbid) {
        this.owner = owner;
        callbackId = cbid;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Among the alert buttons, only this listener sends the neutral function, so the function
        // name alone marks this button.
        NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_NEUTRAL, callbackId);
    }
}
