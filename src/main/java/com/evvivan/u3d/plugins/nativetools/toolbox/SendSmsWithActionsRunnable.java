package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.Intent;

/**
 * Sends an SMS whose sent and delivered results are broadcast to the named receiver classes, with
 * the given actions; a null action sends the intent without one.
 */
class SendSmsWithActionsRunnable implements Runnable {
	
	private final ShareHelper owner;
	private final String dest;
	private final String content;
	private final String sentIntentClass;
	private final String sentIntentAction;
	private final String deliveredIntentClass;
	private final String deliveredIntentAction;
	
	SendSmsWithActionsRunnable(ShareHelper owner, String dest, String content, String sentIntentClass, String sentIntentAction, String deliveredIntentClass, String deliveredIntentAction){
		this.owner = owner;
		this.dest = dest;
		this.content = content;
		this.sentIntentClass = sentIntentClass;
		this.sentIntentAction = sentIntentAction;
		this.deliveredIntentClass = deliveredIntentClass;
		this.deliveredIntentAction = deliveredIntentAction;
	}
	
	@Override
	public void run() {
		// Nothing is sent unless both receivers are declared in the manifest.
		if(ToolboxHelper.checkReceiver(this.sentIntentClass, true, "SMS cannot be sent")
				&& ToolboxHelper.checkReceiver(this.deliveredIntentClass, true, "SMS cannot be sent")){
			Intent sent = new Intent(this.sentIntentAction);
			// The class name makes the broadcast explicit, so only the named receiver gets it,
			// even with no action.
			sent.setClassName(this.owner.activity, this.sentIntentClass);
			Intent delivered = new Intent(this.deliveredIntentAction);
			delivered.setClassName(this.owner.activity, this.deliveredIntentClass);
			// Sending happens only after both checks pass; because of &&, a failed first check
			// skips the second.
			this.owner.sendSms(this.dest, this.content, sent, delivered);
		}
	}

}
