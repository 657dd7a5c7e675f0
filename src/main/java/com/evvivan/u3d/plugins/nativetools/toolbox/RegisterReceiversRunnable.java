/*
 * Subscribes ShareHelper's shared sent and delivered receivers to their action filters;
 * UnregisterReceiversRunnable removes the same two objects, so the two are used in pairs.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.IntentFilter;

/**
 * Registers the SMS sent and delivered receivers on the activity.
 */
class RegisterReceiversRunnable implements Runnable {
	
	private final ShareHelper owner;
	
	RegisterReceiversRunnable(ShareHelper owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		this.owner.activity.registerReceiver(this.owner.sentReceiver, new IntentFilter(ShareHelper.SENT_ACTION));
		this.owner.activity.registerReceiver(this.owner.deliveredReceiver, new IntentFilter(ShareHelper.DELIVERED_ACTION));
	}

}
