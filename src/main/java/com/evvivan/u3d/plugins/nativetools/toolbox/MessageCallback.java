/*
 * Forwards a message tagged with its caller to Unity as caller, separator, then data; a null
 * caller is dropped and null data is sent as an empty string.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

class MessageCallback {
	
	public void call(String caller, String data) {
		
		if(caller == null) return ;
		if(data == null) data = "" ;
		
		NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_MESSAGE, caller + NativeToolbox.SEPARATOR + data) ;
		
	}

}
