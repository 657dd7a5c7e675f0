/*
 * Holds a destination and text and, when run, passes them to ShareHelper's two-argument sendSms on
 * whatever thread runs it.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

class SendSmsRunnable implements Runnable {
	
	private final ShareHelper owner;
	private final String dest;
	private final String content;
	
	SendSmsRunnable(ShareHelper owner, String dest, String content){
		this.owner = owner;
		this.dest = dest;
		this.content = content;
	}
	
	@Override
	public void run() {
		this.owner.sendSms(this.dest, this.content);
	}

}
