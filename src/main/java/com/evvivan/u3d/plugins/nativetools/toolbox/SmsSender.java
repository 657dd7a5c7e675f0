package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.telephony.SmsManager;

class SmsSender {
	
	/**
	 * The platform's default SmsManager.
	 */
	static SmsManager getInstance(){
		return SmsManager.getDefault();
	}

}
