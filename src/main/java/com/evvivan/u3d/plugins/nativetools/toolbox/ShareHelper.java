/*
 * Sends SMS and share intents from the activity. The constructor posts receiver registration to
 * the UI thread. The default SMS path broadcasts SENT_ACTION and DELIVERED_ACTION intents when a
 * message is sent and when it is delivered, and the asynchronous variants post Runnables that send
 * on the UI thread. Sharing builds one ACTION_SEND intent with sendIntent. It then shows that
 * intent in a chooser or, in shareWithTitle, sends it directly to the first installed package of a
 * priority list.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.SmsManager;

import java.io.File;

class ShareHelper {
	/**
	 * Actions of the intents that sendSms(dest, content) hands to the PendingIntents.
	 */
	static final String SENT_ACTION = "com.evvivan.sms.sent";
	static final String DELIVERED_ACTION = "com.evvivan.sms.delivered";
	SmsSentReceiver sentReceiver = new SmsSentReceiver();
	SmsDeliveredReceiver deliveredReceiver = new SmsDeliveredReceiver();
	Activity activity = null;
	
	public ShareHelper(Activity activity){
		this.activity = activity;
		// Registration is only posted, so it runs on the UI thread after the constructor returns.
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
		// With these default intents, the send and delivery broadcasts carry SENT_ACTION and
		// DELIVERED_ACTION.
		sendSms(dest, content, new Intent(SENT_ACTION), new Intent(DELIVERED_ACTION));
	}
	
	/**
	 * The two intents are broadcast when the message is sent and when it is delivered.
	 */
	void sendSms(String dest, String content, Intent sentIntent, Intent deliveredIntent){
		// Without the permission nothing is sent; a null or blank destination or content, such as
		// "  ", also sends nothing.
		if(ToolboxHelper.checkPermission("android.permission.SEND_SMS", true, "SMS cannot be sent") == false){
			return;
		}else if(dest != null && !dest.trim().equals("") && content != null && !content.trim().equals("")){
			// Request code 0 and flags 0 mean repeated calls reuse the same PendingIntent for each
			// intent.
			PendingIntent sentPi = PendingIntent.getBroadcast(this.activity, 0, sentIntent, 0);
			PendingIntent deliveredPi = PendingIntent.getBroadcast(this.activity, 0, deliveredIntent, 0);
			// The null service center argument means the default service center is used.
			SmsManager.getDefault().sendTextMessage(dest, null, content, sentPi, deliveredPi);
		}
	}
	
	/**
	 * An ACTION_SEND of type; subject, content and file are added when given.
	 */
	private Intent sendIntent(String type, String subject, String content, String file){
		Intent it = new Intent(Intent.ACTION_SEND);
		it.setType(type);
		if(subject != null){
			it.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		if(content != null){
			it.putExtra(Intent.EXTRA_TEXT, content);
		}
		if(file != null && !file.trim().equals("")){
			it.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(file.trim())));
		}
		return it;
	}
	
	void shareText(String popupTitle, String content){
		// popupTitle becomes the chooser heading.
		this.activity.startActivity(Intent.createChooser(sendIntent("text/plain", null, content, null), popupTitle));
	}
	
	void shareFile(String file, String mime){
		// The chooser has no title, and mime decides which apps are offered.
		this.activity.startActivity(Intent.createChooser(sendIntent(mime, null, null, file), null));
	}
	
	void shareWithChooser(String popupTitle, String subject, String content, String file){
		String type = (file != null && !file.trim().equals("")) ? "*/*" : "text/plain";
		this.activity.startActivity(Intent.createChooser(sendIntent(type, subject, content, file), popupTitle));
	}
	
	/**
	 * Sends straight to the first installed package of orderedPriority (comma-separated, e.g.
	 * "com.facebook.katana,com.twitter.android"); with none installed, the chooser is shown.
	 */
	void shareWithTitle(String popupTitle, String subjectToDisplay, String contentToWrite, String sdcardImgLocation, String outputType, String orderedPriority){
		Intent it = sendIntent(outputType, subjectToDisplay, contentToWrite, sdcardImgLocation);
		if(orderedPriority != null){
			PackageManager pm = this.activity.getPackageManager();
			// getPackageInfo throws NameNotFoundException for a package that is not installed, and
			// the loop moves to the next name; with "a.b, c.d" and only c.d installed, the intent
			// goes to c.d.
			for(String name : orderedPriority.split(",")){
				try{
					pm.getPackageInfo(name.trim(), 0);
					// setPackage restricts the intent to that package, so startActivity opens it
					// without a chooser.
					it.setPackage(name.trim());
					this.activity.startActivity(it);
					return;
				}catch(PackageManager.NameNotFoundException e){
				}
			}
		}
		this.activity.startActivity(Intent.createChooser(it, popupTitle));
	}
}
