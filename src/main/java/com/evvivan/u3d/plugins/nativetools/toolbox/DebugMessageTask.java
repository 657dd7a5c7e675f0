package com.evvivan.u3d.plugins.nativetools.toolbox;

/**
 * Sends a debug message to Unity under "r" as flag|||message.
 */
class DebugMessageTask implements Runnable {
	
	private final String message ;
	private final int flag ;
	
	DebugMessageTask(String message, int flag) {
		
		this.message = message ;
		this.flag = flag ;
		
	}

	@Override
	public void run() {
		
		// For example, flag 1 and "Error: x" are sent as "1|||Error: x".
		NativeToolbox.sendToUnity(
				NativeToolbox.CALLBACK_DEBUG_MESSAGE,
				flag + NativeToolbox.SEPARATOR + message) ;
		
	}

}
