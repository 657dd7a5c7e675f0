/*
 * Builds MediaHelper's two query handlers on the UI thread; until this has run, queryAudio and
 * queryVideos return null without querying.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

class InitRunnable implements Runnable {
	
	private final MediaHelper owner;
	
	InitRunnable(MediaHelper owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		this.owner.audioQueryHandler = new AudioQueryHandler(this.owner, this.owner.activity);
		this.owner.videoQueryHandler = new VideoQueryHandler(this.owner, this.owner.activity);
	}

}
