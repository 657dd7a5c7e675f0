/*
 * Starts an asynchronous audio query with the stored keyword filter once
 * MediaHelper.queryAudioAsync posts it to the UI thread.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

class AudioQueryRunnable implements Runnable{
	
	private final MediaHelper owner;
	private final String keyword;
	
	AudioQueryRunnable(MediaHelper owner, String keyword){
		this.owner = owner;
		this.keyword = keyword;
	}

	@Override
	public void run() {
		this.owner.queryAudio(false, this.keyword);
	}

}
