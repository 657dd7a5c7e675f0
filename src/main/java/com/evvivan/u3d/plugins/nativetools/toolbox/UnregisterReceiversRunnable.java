/*
 * Undoes RegisterReceiversRunnable; unregisterReceiver throws for a receiver that is not
 * registered, so that registration must come first.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

class UnregisterReceiversRunnable implements Runnable {
	
	private final ShareHelper owner;
	
	UnregisterReceiversRunnable(ShareHelper owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		this.owner.activity.unregisterReceiver(this.owner.sentReceiver);
		this.owner.activity.unregisterReceiver(this.owner.deliveredReceiver);
	}

}
