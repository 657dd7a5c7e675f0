package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

/**
 * Sends SMS with sent/delivered broadcasts; receivers are registered on the UI thread at
 * construction.
 */
class ShareHelper {
	private static final String SENT_ACTION = "com.evvivan.sms.sent";
	private static final String DELIVERED_ACTION = "com.evvivan.sms.delivered";
	SmsSentReceiver sentReceiver = new SmsSentReceiver();
	SmsDeliveredReceiver deliveredReceiver = new SmsDeliveredReceiver();
	Activity activity = null;
	
	public ShareHelper(Activity activity){
		this.activity = activity;
		registerReceivers();
	}
	
	void registerReceivers(){
		this.activity.runOnUiThread(new RegisterReceiversRunnable(this));
	}
	
	void unregisterReceivers(){
		this.activity.runOnUiThread(new UnregisterReceiversRunnable(this));
	}
	
	void sendSmsAsync(String dest, String content){
		this.activity.runOnUiThread(new SendSmsRunnable(this, dest, content));
	}
	
	void sendSmsAsync(String dest, String content, String sentIntentClass, String deliveredIntentClass){
		this.activity.runOnUiThread(new SendSmsWithClassesRunnable(this, dest, content, sentIntentClass, deliveredIntentClass));
	}
	
	void sendSmsAsync(String dest, String content, String sentIntentClass, String sentIntentAction, String deliveredIntentClass, String deliveredIntentAction){
		this.activity.runOnUiThread(new SendSmsWithActionsRunnable(this, dest, content, sentIntentClass, sentIntentAction, deliveredIntentClass, deliveredIntentAction));
	}
	
	void sendSms(String dest, String content){
		// Sending needs SEND_SMS; a refusal returns without sending.
		if(ToolboxHelper.checkPermission("android.permission.SEND_SMS", true, "SMS cannot be sent") == false){
			return;
		}else if(dest != null && !dest.trim().equals("") && content != null && !content.trim().equals("")){
			Intent it = new Intent(SENT_ACTION);
			// Request code 0 and flags 0 mean repeated calls reuse the same PendingIntent for each
			// action.
			PendingIntent sentPi = PendingIntent.getBroadcast(this.activity, 0, it, 0);
			it = new Intent(DELIVERED_ACTION);
			PendingIntent deliveredPi = PendingIntent.getBroadcast(this.activity, 0, it, 0);
			SmsSender.getInstance().sendTextMessage(dest, null, content, sentPi, deliveredPi);
		}
	}
}
