/*
 * Receives the rows of the asynchronous audio library query started by MediaHelper.queryAudio and
 * sends each row to Unity as one CALLBACK_AUDIO_ITEM message through NativeToolbox.sendToUnity.
 * Title, artist and file path are trimmed and URL-encoded as UTF-8. They are then joined with the
 * duration and an album art file name from MediaHelper.saveAlbumArt, using
 * NativeToolbox.SEPARATOR. The cursor is closed after the last row, or straight away when the
 * activity is finishing.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.database.Cursor;

import java.net.URLEncoder;

final class AudioQueryHandler extends AsyncQueryHandler {
	/**
	 * Supplies the activity checked for finishing and the saveAlbumArt call that stores each row's
	 * cover.
	 */
	final MediaHelper owner;

    /**
     * Constructor
     * 
     * @param context
     *            The current context for the query.
     */
    public AudioQueryHandler(MediaHelper owner, Context context) {
        // Callbacks arrive on the thread that built this handler, which is the UI thread because
        // InitRunnable runs there.
        super(context.getContentResolver());
        this.owner = owner;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        // Once the activity is finishing, no rows are sent, but the cursor is still closed so it
        // does not stay open.
        if (this.owner.activity.isFinishing()) {
            if(cursor != null){
                cursor.close();
            }
            cursor = null;
            return;
        }
        if(cursor != null){
	        final int id_column_index = cursor.getColumnIndex("_id");
	        final int title_column_index = cursor.getColumnIndex("title");
	        final int artist_column_index = cursor.getColumnIndex("artist");
	        final int albumid_column_index = cursor.getColumnIndex("album_id");
	        final int duration_column_index = cursor.getColumnIndex("duration");
	        int audio_id_column_index = cursor.getColumnIndex("audio_id");
	        if (audio_id_column_index < 0){
	        	audio_id_column_index = cursor.getColumnIndex("_id");
	        }
	        // _data must be in the projection, because getColumnIndexOrThrow throws
	        // IllegalArgumentException without it, while the lookups above return -1 for a missing
	        // column.
	        final int data_column_index = cursor.getColumnIndexOrThrow("_data");
	        long id;
	        String title;
	        String artist;
	        String dataPath;
	        String aaPath;
	        int duration;
	        long albumid;
	        while (cursor.moveToNext()){
	        	id = cursor.getLong(id_column_index);
	        	title = cursor.getString(title_column_index);
	        	artist = cursor.getString(artist_column_index);
	        	// As an int, the duration in milliseconds holds up to 2147483647 ms, about 24.8
	        	// days.
	        	duration = cursor.getInt(duration_column_index);
	        	dataPath = cursor.getString(data_column_index);
	        	// album_id is not in MediaHelper's AUDIO_PROJECTION, so for that query the index
	        	// is -1 and albumid becomes -1, which makes saveAlbumArt look the cover up by the
	        	// track id instead.
	        	albumid = albumid_column_index >= 0 ? cursor.getLong(albumid_column_index) : -1;
	        	// A null column becomes an empty string, so the encoding and joining below never
	        	// see null and the field stays empty in the message.
	        	title = title == null ? "" : title.trim();
	        	artist = artist == null ? "" : artist.trim();
	        	dataPath = dataPath == null ? "" : dataPath.trim();
	        	if(title.length() > 0){
	        		try {
	    				// URL encoding turns characters such as '|' and spaces into escapes, so
	    				// "Rock | Live" becomes "Rock+%7C+Live"; if encoding throws, the trimmed
	    				// text is sent unchanged.
	    				title = URLEncoder.encode(title,"utf-8") ;
	    			} catch (Exception e) {
	    			}
	        	}
	        	if(artist.length() > 0){
	        		try {
	    				artist = URLEncoder.encode(artist,"utf-8") ;
	    			} catch (Exception e) {
	    			}
	        	}
	        	if(dataPath.length() > 0){
		        	try {
		        		dataPath = URLEncoder.encode(dataPath,"utf-8") ;
					} catch (Exception e) {
					}
	        	}
	        	// Returns the PNG name in the app's private files, or "" when no cover could be
	        	// read or saved.
	        	aaPath = owner.saveAlbumArt(albumid, id);
	        	//format ::: 标题|||歌手|||时长(毫秒)|||路径|||专辑封面
	        	NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_AUDIO_ITEM, title +NativeToolbox.SEPARATOR+artist+NativeToolbox.SEPARATOR+String.valueOf(duration)+NativeToolbox.SEPARATOR+dataPath+NativeToolbox.SEPARATOR+aaPath);
	        }
	        cursor.close();
	        cursor = null;
        }
        
    }
    
}
