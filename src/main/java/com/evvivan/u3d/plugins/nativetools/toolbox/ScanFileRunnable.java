/*
 * Adds a file to the media library on the UI thread. Paths under /sdcard/ are rewritten to
 * /mnt/sdcard/, and a missing file is skipped. A file outside /mnt/sdcard/ is first copied to the
 * external storage root, and that copy, or the original if copying fails, goes to a new
 * MediaScanner.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import java.io.File;

class ScanFileRunnable implements Runnable{
	
	private final MediaHelper owner;
	private final String path;
	
	ScanFileRunnable(MediaHelper owner, String path){
		this.owner = owner;
		this.path = path;
	}

	@Override
	public void run() {
		String aPath = this.path;
		if(aPath.startsWith("/sdcard/")){
			aPath = "/mnt"+aPath;
		}
		File file = new File(aPath);
		if(file == null || !file.exists()){
			return;
		}
		File scanFile = file;
    	String tmp = null;
    	if(!aPath.startsWith("/mnt/sdcard/")){
    		tmp = this.owner.copyToExternalStorage(scanFile);
	    	if(tmp != null && (scanFile=new File(tmp)) != null && (scanFile.exists())){
	    		
	    	}else{//keep original scan file if copying failed
	    		scanFile = file;
	    	}
    	}
    	MediaScanner scanner = new MediaScanner(this.owner, this.owner.activity);
    	scanner.scan(scanFile);
	}

}
