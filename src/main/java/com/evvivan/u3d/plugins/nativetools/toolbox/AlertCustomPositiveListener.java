/*
 * Handles a positive button with a caller-supplied label: it closes the dialog and reports a
 * positive result to Unity with the alert's id.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.DialogInterface;

class AlertCustomPositiveListener implements DialogInterface.OnClickListener {
    private final String callbackId;
    final AlertRunnable owner;

    AlertCustomPositiveListener(AlertRunnable owner, String cbid) {
        this.owner = owner;
        callbackId = cbid;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // It sends the same positive function as the OK and Yes buttons, with no label text.
        NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_POSITIVE, callbackId);
    }
}
