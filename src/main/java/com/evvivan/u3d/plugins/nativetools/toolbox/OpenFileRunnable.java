package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

class OpenFileRunnable implements Runnable{
	
	private final MediaHelper owner;
	private final String path;

	OpenFileRunnable(MediaHelper owner, String path){
		this.owner = owner;
		this.path = path;
	}
	
	public void run() {
        if(this.path != null && !this.path.trim().equals("")){
        	String fullPath = "file://"+this.path.trim();
        	Intent it = new Intent(Intent.ACTION_VIEW);
            // The text after the last dot is the extension, so /a/Song.MP3 gives mp3.
            String ext = fullPath.substring(fullPath.lastIndexOf(".")+1);
            if(ext != null){
            	ext = ext.toLowerCase();
            }
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            // If the extension maps to no MIME type, no activity is started.
            if(type != null){
	            it.setDataAndType(Uri.parse(fullPath), type);
	            this.owner.activity.startActivity(it);
            }
        }
    } 
}
