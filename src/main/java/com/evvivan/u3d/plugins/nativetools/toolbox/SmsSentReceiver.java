/*
 * Receives the result of sending an SMS and reports it to Unity. RESULT_OK counts as sent, and
 * every other code counts as a send failure whose data names the SmsManager error.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

public class SmsSentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_SMS_SENT, "");
			break;
		case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_SMS_SEND_FAILED, "RESULT_ERROR_GENERIC_FAILURE");
			break;
		case SmsManager.RESULT_ERROR_NO_SERVICE:
			NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_SMS_SEND_FAILED, "RESULT_ERROR_NO_SERVICE");
			break;
		case SmsManager.RESULT_ERROR_NULL_PDU:
			NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_SMS_SEND_FAILED, "RESULT_ERROR_NULL_PDU");
			break;
		case SmsManager.RESULT_ERROR_RADIO_OFF:
			NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_SMS_SEND_FAILED, "RESULT_ERROR_RADIO_OFF");
			break;
		// Codes outside the four known errors are still reported as failures, with the fixed text
		// RESULT_UNKOWN_ERROR, so every result produces exactly one message.
		default:
			NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_SMS_SEND_FAILED, "RESULT_UNKOWN_ERROR");
		}
	}

}
