package com.evvivan.u3d.plugins.nativetools.toolbox;

/**
 * Sends an SMS whose results are broadcast to the named receiver classes, without actions.
 */
class SendSmsWithClassesRunnable extends SendSmsWithActionsRunnable {
	
	SendSmsWithClassesRunnable(ShareHelper owner, String dest, String content, String sentIntentClass, String deliveredIntentClass){
		// With null actions the intents are routed by class name alone.
		super(owner, dest, content, sentIntentClass, null, deliveredIntentClass, null);
	}

}
