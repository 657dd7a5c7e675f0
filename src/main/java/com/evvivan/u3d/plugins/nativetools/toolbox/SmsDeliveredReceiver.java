/*
 * Receives the SMS delivery report: RESULT_OK tells Unity the message was delivered,
 * RESULT_CANCELED tells it delivery failed, and any other result code sends nothing.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmsDeliveredReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent) {
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_SMS_DELIVERED, "");
			break;
		case Activity.RESULT_CANCELED:
			NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_SMS_NOT_DELIVERED, "");
			break;
		}
	}
}
