/*
 * Handles Cancel on the input box: it closes the dialog and sends Unity the input-cancel callback
 * with only the id, so the typed text is dropped.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.DialogInterface;

class InputBoxCancelListener implements DialogInterface.OnClickListener {
    final InputBoxRunnable owner;
    private final String callbackId;

    InputBoxCancelListener(InputBoxRunnable owner, String cbid) {
        this.owner = owner;
        callbackId = cbid;


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_INPUT_CANCEL, callbackId);
    }
}
