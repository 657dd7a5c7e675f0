/*
 * Groups the media features behind the toolbox: audio and video library listing, album art export,
 * screenshots, copying files to shared storage or the image store, media scanning, opening and
 * sharing files, and camera and gallery intents. The constructor posts InitRunnable to the UI
 * thread to build the two AsyncQueryHandlers. The query methods return null and do nothing until
 * those handler fields are set. Asynchronous queries use fixed tokens, so each new query first
 * cancels a pending one of the same kind; their rows are delivered by the handlers, not returned.
 * openFile, refreshMedia, scanFile and the async query methods post their work to the UI thread
 * through small Runnable classes.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.Collator;

class MediaHelper {
	/**
	 * Shared with the handlers and runnables, which use it for the content resolver, the finishing
	 * check, private files and starting intents.
	 */
	Activity activity = null;
	private Uri audioUri = null;
	private Uri videoUri = null;
	/**
	 * Set by InitRunnable on the UI thread; while they are null, the query methods return at once
	 * and stopMediaScan skips them.
	 */
	AudioQueryHandler audioQueryHandler = null;
	VideoQueryHandler videoQueryHandler = null;
	/**
	 * Passed to startQuery and cancelOperation; cancelOperation removes only a query with that
	 * token that has not started yet.
	 */
	private static final int AUDIO_TOKEN = 36;
	private static final int VIDEO_TOKEN = 37;
	/**
	 * Columns requested for audio rows; AudioQueryHandler requires _data among them.
	 */
	private static final String[] AUDIO_PROJECTION = new String[] {
			"_id",
	        "title",
	        "title_key",
	        "_data",
	        "album",
	        "artist",
	        "artist_id",
	        "duration",
	        "track",
	};
	private static final String[] VIDEO_PROJECTION = new String[] {
			"_id",
			"title",
			"_data",
			"album",
			"artist",
			"duration",
	};
	/**
	 * Passed as the ORDER BY argument: audio sorts by its collation key column, video by the raw
	 * title.
	 */
	private String audioSortKey = null;
	private String videoSortKey = null;
	/**
	 * Turns false after a failed write permission check, and from then on copyToExternalStorage
	 * returns null without checking again.
	 */
	private boolean externalStorageAllowed = true;
	
	
	public MediaHelper(Activity activity){
		this.activity = activity;
		this.audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		this.videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		this.audioSortKey = "title_key";
		this.videoSortKey = "title";
		// The work is only posted, so the constructor returns before the handlers exist.
		this.activity.runOnUiThread(new InitRunnable(this));
	}
	
	/**
	 * Saves the cover of an album, or of a single track when albumId is negative, as
	 * NP_NTB_AA_<id>.png in private app storage and returns that name, or "" when there is no
	 * cover or saving fails.
	 */
	String saveAlbumArt(long albumId, long audioId){
		String thumb = "";
		Uri artUri = null;
		long id = -1;
		Bitmap bmp;
		try{
			artUri = Uri.parse("content://media/external/audio/albumart");  
			// The id names the output file: albumId 12 gives NP_NTB_AA_12.png, while albumId -1
			// with audioId 40 reads media/40/albumart and gives NP_NTB_AA_40.png.
			id = albumId >= 0 ? albumId : audioId;
			if(albumId >= 0){
				artUri = ContentUris.withAppendedId(artUri , albumId);  
			}else{
				artUri = Uri.parse("content://media/external/audio/media/"+audioId+"/albumart");  
			}
			// Opening a cover that does not exist throws, and the catch below turns that into "".
			ParcelFileDescriptor pfd = this.activity.getContentResolver().openFileDescriptor(artUri , "r");  
			if(pfd == null || pfd.getFileDescriptor() == null){
				return thumb;
			}
			bmp = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());  
			pfd.close();
			if(bmp == null){
				return thumb;
			}
		}catch (Exception e) {
			return thumb;
		}
		FileOutputStream out = null;
		InputStream in = null;
		try{
			thumb = "NP_NTB_AA_"+id+".png";
			out = this.activity.openFileOutput(thumb, Context.MODE_PRIVATE);
			// The name is returned only after the PNG was fully compressed into the private file.
			if(out == null || bmp.compress(Bitmap.CompressFormat.PNG, 100, out) == false){
				return "";
			}
			out.flush();
			out.close();
			// With write permission and mounted storage, the private PNG is also copied under the
			// same name into the app's external files directory; the return value is the bare name
			// either way.
			if(ToolboxHelper.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")){
				String state = Environment.getExternalStorageState();  
		        if (!Environment.MEDIA_MOUNTED.equals(state)) {  
		            return thumb;  
		        }
		        File outFile = new File(this.activity.getExternalFilesDir(null), thumb);
				File aafn = this.activity.getFileStreamPath(thumb);
				in = new FileInputStream(aafn);
				out = new FileOutputStream(outFile);
				byte[] buffer = new byte[1024];
				int nLength;
				// Copies in chunks of up to 1024 bytes until read reports the end of the file.
				while ((nLength = in.read(buffer)) > 0) {
					out.write(buffer, 0, nLength);
				}
				in.close();
				out.close();
			}
		}catch (Exception e) {
			// A failure while saving or copying returns "", even when the private PNG was already
			// written.
			thumb = "";
			e.printStackTrace();
		}finally{
			// Closes any stream a failure left open; closing a stream that is already closed has
			// no effect.
			try{
				if(in != null){
					in.close();
				}
				if(out != null){
					out.close();
				}
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
		return thumb;
	}
	
	/**
	 * Captures the window's root view through its drawing cache; returns null when there is no
	 * root view or no cache bitmap could be built.
	 */
	private Bitmap captureScreen(){
		View rootView = this.activity.getWindow().getDecorView().getRootView();
		Bitmap b = null;
		if(rootView != null){
			rootView.setDrawingCacheEnabled(true);
			b = rootView.getDrawingCache();
		}
		return b;
	}
	
	/**
	 * When sync is true, runs the query now and returns the cursor, which the caller must close;
	 * otherwise starts it on the handler and returns null, and the rows reach VideoQueryHandler.
	 */
	Cursor queryVideos(boolean sync){
		if(this.videoQueryHandler == null){
			return null;
		}
		// Drops an earlier video query that has not started yet, so a quick repeat call does not
		// run both.
		this.videoQueryHandler.cancelOperation(VIDEO_TOKEN);
		StringBuilder where = new StringBuilder();
        where.append("title != ''");
        if(sync){
        	try{
        		// A provider that rejects the query throws UnsupportedOperationException, and the
        		// method then returns null as in the asynchronous case.
        		return this.activity.getContentResolver().query(this.videoUri, VIDEO_PROJECTION, where.toString(), null, this.videoSortKey);
        	}catch(UnsupportedOperationException e){
        		
        	}
        }else{
        	this.videoQueryHandler.startQuery(VIDEO_TOKEN, null, this.videoUri, VIDEO_PROJECTION, where.toString(), null, this.videoSortKey);
        }
        return null;
	}
	
	/**
	 * Behaves like queryVideos for sync; filter narrows the tracks, and a null filter lists every
	 * track with a title.
	 */
	Cursor queryAudio(boolean sync, String filter){
		if(this.audioQueryHandler == null){
			return null;
		}
		this.audioQueryHandler.cancelOperation(AUDIO_TOKEN);
		StringBuilder where = new StringBuilder();
	    where.append("title != ''");
	    String [] selectionArgs = null;
	    // Each space-separated word adds one AND condition; for example, "love song" gives two
	    // LIKE placeholders bound to "%"+keyFor("love")+"%" and "%"+keyFor("song")+"%".
	    if(filter != null){
			String[] keywords = filter.split(" ");
			selectionArgs = new String[keywords.length];
		    Collator col = Collator.getInstance();
	        col.setStrength(Collator.PRIMARY);
		    for (int i = 0; i < keywords.length; i++) {
		    	// keyFor builds the normalized key form stored in the *_key columns, and the %
		    	// signs make LIKE match it anywhere inside them.
		    	selectionArgs[i] = '%' + MediaStore.Audio.keyFor(keywords[i]) + '%';
		    }
		    // In SQLite, || concatenates the artist, album and title keys, so a word matches when
		    // it appears in any of them.
		    for (int i = 0; i < keywords.length; i++) {
		    	where.append(" AND ");
		        where.append("artist_key||");
		        where.append("album_key||");
		        where.append("title_key LIKE ?");
		    }
		}
	    if(sync){
	    	try{
	    		return this.activity.getContentResolver().query(this.audioUri, AUDIO_PROJECTION, where.toString(), selectionArgs, this.audioSortKey);
	    	}catch(UnsupportedOperationException e){
	    		
	    	}
	    }else{
	    	this.audioQueryHandler.startQuery(AUDIO_TOKEN, null, this.audioUri, AUDIO_PROJECTION, where.toString(), selectionArgs, this.audioSortKey);
	    }
		return null;
	}
	
	/**
	 * Writes the current screen to screenshot.png at the root of external storage and opens an
	 * image ACTION_SEND with it; nothing happens when the capture gives no bitmap.
	 */
	void shareScreenshot(){
		Bitmap bmp = captureScreen();
		if(bmp != null){
			File file = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");
			FileOutputStream fOut = null;
			try {
				// An existing file is kept, and the stream below truncates it, so each call
				// replaces the previous screenshot.
				file.createNewFile();
				fOut = new FileOutputStream(file);
				bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				fOut.close();
				if(file.exists()){
					Intent it = new Intent();  
					it.setAction(Intent.ACTION_SEND);  
					it.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));  
					it.setType("image/*");
					this.activity.startActivity(it);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(fOut != null){
					try {
						fOut.close();
					} catch (IOException e) {
						
					}
				}
			}
		}
	}
	
	/**
	 * Posts to the UI thread, where OpenFileRunnable picks the viewer from the file extension.
	 */
	void openFile(String fullPath){
		this.activity.runOnUiThread(new OpenFileRunnable(this, fullPath));
	}
	
	/**
	 * Copies file to the root of external storage under its own name and returns that path;
	 * returns null when permission is missing, storage is not mounted, or the file is null or
	 * missing.
	 */
	String copyToExternalStorage(File file){
		String filename = null;
		FileOutputStream fosto = null;
		if(externalStorageAllowed){
			// On a failed check, externalStorageAllowed turns false so later calls skip both the
			// check and the copy.
			if(ToolboxHelper.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", true, "cannot save files on external storage")){
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					if(file != null && file.exists()){
						// A file with the same name at the target is overwritten; for example,
						// /data/x/a.png is copied to <external root>/a.png.
						filename = Environment.getExternalStorageDirectory().getPath()+"/"+file.getName();
						FileInputStream fsfrom = null;
						try {
							fsfrom = new FileInputStream(file);
							fosto = new FileOutputStream(filename);
							byte bt[] = new byte[1024];
							int c;
							while ((c = fsfrom.read(bt)) > 0) {
								fosto.write(bt, 0, c);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}finally{
							if(fsfrom != null){
								try {
									fsfrom.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							if(fosto != null){
								try {
									// The finally block runs whether or not the copy threw, and
									// flushing pushes out the last chunk before the stream closes.
									fosto.flush();
									fosto.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}else{
				externalStorageAllowed = false;
			}
		}
		return filename;
	}
	
	/**
	 * Inserts an empty row into the shared image collection, streams the file's bytes into it and
	 * returns the new content Uri as a string; returns null for a missing file or a failed insert.
	 */
	private String copyToImageStore(File file){
		String filename = null;
		if(file != null && file.exists()){
			ContentResolver resolver = this.activity.getContentResolver();
			Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
			if(uri != null){
				FileInputStream fis = null;
				OutputStream os = null;
				try {
					fis = new FileInputStream(file);
					os = resolver.openOutputStream(uri);
					byte[] buffer = new byte[1024];
					int len = 0;
					while ((len = fis.read(buffer)) > 0) {
						os.write(buffer, 0, len);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if(fis != null){
						try {
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if(os != null){
						try {
							os.flush();
							os.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				// The Uri is returned once the row exists, including when the copy loop threw.
				filename = uri.toString();
			}
		}
		return filename;
	}
	
	void refreshMedia(){
		this.activity.runOnUiThread(new RefreshMediaRunnable(this));
	}
	
	/**
	 * Sends the image directly with ACTION_SEND and no chooser; a null, empty or missing path does
	 * nothing.
	 */
	void shareImage(String path){
		if(path != null && path.length() > 0){
			File file = new File(path);
			if(file.exists()){
				Intent it = new Intent();  
				it.setAction(Intent.ACTION_SEND);  
				it.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));  
				it.setType("image/*");
				this.activity.startActivity(it);
			}
		}
	}
	
	void queryAudioAsync(String filter){
		this.activity.runOnUiThread(new AudioQueryRunnable(this, filter));
	}
	
	void queryVideosAsync(String filter){
		this.activity.runOnUiThread(new VideoQueryRunnable(this));
	}
	
	/**
	 * Cancels both library queries that have not started yet.
	 */
	void stopMediaScan(){
		if(this.audioQueryHandler != null){
			this.audioQueryHandler.cancelOperation(AUDIO_TOKEN);
		}
		if(this.videoQueryHandler != null){
			this.videoQueryHandler.cancelOperation(VIDEO_TOKEN);
		}
	}
	
	/**
	 * Removes the media store rows of the file at path, then the file itself.
	 */
	void deleteMedia(String path){
		if(path == null){
			return;
		}
		// The row is matched on the exact _data string, so path must be written the way the media
		// store keeps it.
		this.activity.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data = ?", new String[] { path });
		new File(path).delete();
	}
	
	/**
	 * Starts the camera; the picture goes to output when one is given.
	 */
	void openCamera(File output){
		Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if(output != null){
			it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
		}
		this.activity.startActivity(it);
	}
	
	/**
	 * Starts the gallery to pick from collection, by default the images.
	 */
	void openGallery(Uri collection){
		Intent it = new Intent(Intent.ACTION_PICK, collection != null ? collection : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		this.activity.startActivity(it);
	}
	
	/**
	 * ScanFileRunnable calls startsWith on the path, so a null path is stopped here.
	 */
	void scanFile(String path){
		if (path == null) {
			return;
		}
		this.activity.runOnUiThread(new ScanFileRunnable(this, path));
	}
}
