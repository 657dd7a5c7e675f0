/*
 * Handles OK on the input box: it reads the typed text, closes the dialog, and sends Unity the id
 * and the URL-encoded text joined by the separator.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.DialogInterface;
import android.widget.EditText;

import java.net.URLEncoder;

class InputBoxOkListener implements DialogInterface.OnClickListener {
    final InputBoxRunnable owner;
    private final EditText input;
    private final String callbackId;

    InputBoxOkListener(InputBoxRunnable owner, EditText ip, String cbid) {
        this.owner = owner;
        input = ip;
        callbackId = cbid;
        

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	String output = input.getText().toString();
    	dialog.dismiss();
    	
    	try{
    		// Encoding escapes the separator's characters, so "a b|c" becomes "a+b%7Cc" and Unity
    		// can split the id from the text. If encoding throws, nothing is sent.
    		output = URLEncoder.encode(output,"utf-8");
    		NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_INPUT_OK,callbackId+NativeToolbox.SEPARATOR+output);
    	}catch (Exception e) {;}
    }
}
