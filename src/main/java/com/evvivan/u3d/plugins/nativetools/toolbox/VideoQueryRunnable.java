/*
 * Starts the asynchronous video listing when MediaHelper.queryVideosAsync posts it to the UI
 * thread.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

class VideoQueryRunnable implements Runnable{
	
	private final MediaHelper owner;
	
	VideoQueryRunnable(MediaHelper owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.queryVideos(false);
	}

}
