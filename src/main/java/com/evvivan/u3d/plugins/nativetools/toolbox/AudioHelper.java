package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Plays one sound file at a time through a SoundPool. A sound started as resumable is paused by
 * stopAudio, and the next play of the same file resumes it.
 */
class AudioHelper implements SoundPool.OnLoadCompleteListener {
	
	Activity activity = null;
	/**
	 * The pool holds one stream, so each new play takes the place of the previous stream.
	 */
	SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	
	/**
	 * Sound ids of the files loaded so far, by path.
	 */
	HashMap<String, Integer> sounds = new HashMap<String, Integer>();
	
	private String data = null;
	private float volumeLeft;
	private float volumeRight;
	private int priority;
	private boolean isLoop;
	private boolean resumable = false;
	private boolean paused = false;
	private int streamId = 0;
	
	public AudioHelper(Activity activity){
		this.activity = activity;
		this.soundPool.setOnLoadCompleteListener(this);
	}
	
	void playAudio(String data){
		playAudioAt(data, 1.0f, 1.0f, 1, false, false);
	}
	
	void playAudioAt(String data, float volumeLeft, float volumeRight, int priority, boolean isLoop, boolean resumablePlayback){
		// Only a paused sound of the same file resumes, and it keeps its old volume, priority and
		// loop settings. Any other call starts over.
		if(this.paused && data.equals(this.data)){
			this.paused = false;
			this.soundPool.resume(this.streamId);
			return;
		}
		// The previous stream is stopped, whether playing or paused, before its settings are
		// replaced.
		this.soundPool.stop(this.streamId);
		this.paused = false;
		this.data = data;
		this.volumeLeft = volumeLeft;
		this.volumeRight = volumeRight;
		this.priority = priority;
		this.isLoop = isLoop;
		this.resumable = resumablePlayback;
		Integer soundId = this.sounds.get(data);
		if(soundId != null){
			play(soundId);
		}else{
			// Played once loaded, in onLoadComplete.
			this.sounds.put(data, this.soundPool.load(data, 1));
		}
	}
	
	private void play(int soundId){
		// A loop count of -1 repeats forever and 0 plays once.
		this.streamId = this.soundPool.play(soundId, this.volumeLeft, this.volumeRight, this.priority, this.isLoop ? -1 : 0, 1.0f);
	}
	
	void stopAudio(){
		// resumable belongs to the last sound started, and stopAudio acts only on that stream.
		if(this.resumable){
			this.paused = true;
			this.soundPool.pause(this.streamId);
		}else{
			this.soundPool.stop(this.streamId);
		}
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		// Only the sound asked for last is played; a failed load is forgotten so it can be retried.
		Integer soundId = this.sounds.get(this.data);
		// A load that finishes for a file asked for earlier stays in sounds but is not played.
		if(soundId != null && soundId == sampleId){
			// In SoundPool, a status of 0 means the load succeeded.
			if(status == 0){
				play(sampleId);
			}else{
				this.sounds.remove(this.data);
			}
		}
	}

}
