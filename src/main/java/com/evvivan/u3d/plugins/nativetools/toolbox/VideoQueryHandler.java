/*
 * Receives the rows of the asynchronous video query started by MediaHelper.queryVideos and sends
 * each row as one CALLBACK_VIDEO_ITEM message through NativeToolbox.sendToUnity. Title, artist and
 * path are trimmed, set to empty when null and URL-encoded as UTF-8. They are then joined with the
 * duration in milliseconds by NativeToolbox.SEPARATOR. The cursor is closed after the last row, or
 * straight away when the activity is finishing.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.database.Cursor;

import java.net.URLEncoder;

final class VideoQueryHandler extends AsyncQueryHandler {
	final MediaHelper owner;

    /**
     * Constructor
     * 
     * @param context
     *            The current context for the query.
     */
    public VideoQueryHandler(MediaHelper owner, Context context) {
        // Callbacks arrive on the thread that built this handler, which is the UI thread because
        // InitRunnable runs there.
        super(context.getContentResolver());
        this.owner = owner;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        // Once the activity is finishing, no rows are sent, but the cursor is still closed.
        if (this.owner.activity.isFinishing()) {
            if(cursor != null){
                cursor.close();
            }
            cursor = null;
            return;
        }
        if(cursor != null){
	        final int title_column_index = cursor.getColumnIndex("title");
	        final int duration_column_index = cursor.getColumnIndex("duration");
	        final int artist_column_index = cursor.getColumnIndex("artist");
	        int video_id_column_index = cursor.getColumnIndex("video_id");
	        if (video_id_column_index < 0){
	        	video_id_column_index = cursor.getColumnIndex("_id");
	        }
	        // _data must be in the projection, because getColumnIndexOrThrow throws without it,
	        // while the lookups above return -1 for a missing column.
	        final int data_column_index = cursor.getColumnIndexOrThrow("_data");
	        String title;
	        String artist;
	        String dataPath;
	        int duration;
	        while (cursor.moveToNext()){
	        	title = cursor.getString(title_column_index);
	        	artist = cursor.getString(artist_column_index);
	        	// As an int, the duration holds up to 2147483647 ms, about 24.8 days.
	        	duration = cursor.getInt(duration_column_index);
	        	dataPath = cursor.getString(data_column_index);
	        	// A null column becomes an empty string, so nothing below handles null.
	        	title = title == null ? "" : title.trim();
	        	artist = artist == null ? "" : artist.trim();
	        	dataPath = dataPath == null ? "" : dataPath.trim();
	        	if(title.length() > 0){
	        		try {
	    				// Encoding escapes characters such as '|' and spaces, so "A | B" becomes
	    				// "A+%7C+B"; if it throws, the trimmed text is kept.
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
	        	//format ::: 标题|||歌手|||时长(毫秒)|||路径
	        	NativeToolbox.sendToUnity(NativeToolbox.CALLBACK_VIDEO_ITEM, title +NativeToolbox.SEPARATOR+artist+NativeToolbox.SEPARATOR+String.valueOf(duration)+NativeToolbox.SEPARATOR+dataPath);
	        }
	        cursor.close();
	        cursor = null;
        }
        
    }
    
}
