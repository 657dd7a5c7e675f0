package com.evvivan.u3d.plugins.nativetools.toolbox;

/**
 * Lists the whole audio and video library; results arrive via the two query handlers.
 */
class RefreshMediaRunnable implements Runnable{
	
	private final MediaHelper owner;
	
	RefreshMediaRunnable(MediaHelper owner){
		this.owner = owner;
	}

	/**
	 * Both queries start here, and each reports through its own handler.
	 */
	@Override
	public void run() {
		this.owner.queryAudio(false, null);
		this.owner.queryVideos(false);
	}

}
