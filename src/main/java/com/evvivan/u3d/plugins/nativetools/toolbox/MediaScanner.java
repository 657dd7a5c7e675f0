/*
 * Wraps a MediaScannerConnection that scans one file. scan stores the file and connects, the
 * connected callback starts the scan, and completion disconnects and reports the scanned path to
 * Unity under CALLBACK_MEDIA_SCANNED. A call to scan while the connection is open is ignored.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient{
	final MediaHelper owner;
	  private File file;
	  private MediaScannerConnection scanner;
	  
	  MediaScanner(MediaHelper owner, Context context) {
		  this.owner = owner;
		  scanner = null;
		  file = null;
		  this.scanner = new MediaScannerConnection(context, this);
	  }
	  
	  public void scan(File file) {
		  if (file == null || scanner.isConnected()) return;
		  this.file = file;
		  scanner.connect();
	  }
	  
	  public void onMediaScannerConnected() {
		  if (this.file == null || this.scanner == null) return;
		  this.scanner.scanFile(this.file.getAbsolutePath(), null);
	  }
	  
	  public void onScanCompleted(String path, Uri uri) {
		  try {
			  if (this.scanner == null)return;
			  this.scanner.disconnect();
		  } finally {
			  // The path is reported even if disconnect throws.
			  NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_MEDIA_SCANNED, path);
		  }
	  }
}
