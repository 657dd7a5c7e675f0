/*
 * Static helpers that check the app's manifest entries and permissions at run time and report what
 * is missing. Each check queries the package manager or permission state of
 * UnityPlayer.currentActivity. It writes a message to Logcat under TAG, and for required items
 * also posts that message to Unity through the private sendToUnity. Messages share one shape:
 * checkPermission("android.permission.INTERNET", true, "GPGS won't work") failing logs Error:
 * Permission "android.permission.INTERNET" is not declared in AndroidManifest.xml, GPGS won't
 * work. A null reason ends the message with a bare period, and required false prints Warning and
 * only logs.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class ToolboxHelper {

	private static final String TAG = "EvviVan-Native-Toolbox";
	/**
	 * Gates every post to Unity; while it is false, messages still reach Logcat.
	 */
	static boolean verbose = true ;
	
	/**
	 * Posts a DebugMessageTask with the text and flag to the UI thread. logInfo passes 1 or 0
	 * according to its sendToUnity argument, and the check helpers pass 1.
	 */
	private static void sendToUnity(String data, int flag) {

		if(verbose) {
			UnityPlayer.currentActivity.runOnUiThread(
					new DebugMessageTask(data, flag)) ;
		}

	}
	
	static void logInfo(String message, boolean sendToUnity) {

		Log.i(TAG, message) ;
		
		// Both branches post and differ only in the flag, so while verbose is on a message is
		// posted whichever value sendToUnity has.
		if(sendToUnity) {
			
			sendToUnity(message, 1) ;
			
		}
		else {
			
			sendToUnity(message, 0) ;
			
		}

	}

	/**
	 * Same grant test as checkPermission, but with no message and no post.
	 */
	static boolean hasPermission(String permissionKey) {
		
		return ((UnityPlayer.currentActivity
				.checkCallingOrSelfPermission(permissionKey) ==
				PackageManager.PERMISSION_GRANTED)) ;
		
	}
	
	public static boolean checkPermission(String permissionKey,
			boolean required, String reason) {
		
		// checkCallingOrSelfPermission compares the permission against this app and the calling
		// process, and reports PERMISSION_GRANTED when either holds it.
		if ((UnityPlayer.currentActivity
				.checkCallingOrSelfPermission(permissionKey) ==
				PackageManager.PERMISSION_GRANTED)) {
			
			return true ;
	        
		}
		else {
			
			String message = (required ? "Error" : "Warning") +
					": Permission \"" + permissionKey +
					"\" is not declared in AndroidManifest.xml" ;

			if (reason != null) {

				message += ((", " + reason) + ".") ;

			}
			else {

				message += "." ;

			}

			Log.i(TAG, message) ;

			if(required) {
				sendToUnity(message, 1) ;
			}
			
			return false ;
			
		}
		
	}
	
	/**
	 * True when the manifest's application declares the meta-data key, whatever the type of its
	 * value; otherwise reports it as checkPermission does.
	 */
	public static boolean checkMetaData(String key,
			boolean required, String reason) {
		
		// A package lookup failure and a bundle without the key both fall through to the failure
		// message below.
		try {
			
			Bundle bundle = UnityPlayer.currentActivity.getPackageManager().getApplicationInfo(
					UnityPlayer.currentActivity.getPackageName(),
					PackageManager.GET_META_DATA).metaData ;
			
			if (bundle != null && bundle.containsKey(key)) {
				
				return true ;
				
			}
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace() ;
		}
		
		String message = (required ? "Error" : "Warning") +
				": Meta-data \"" + key +
				"\" is not declared in AndroidManifest.xml" ;

		if (reason != null) {

			message += ((", " + reason) + ".") ;

		}
		else {

			message += "." ;

		}

		Log.i(TAG, message) ;

		if(required) {
			sendToUnity(message, 1) ;
		}
		
		return false ;
		
	}
	
	/**
	 * Returns the String stored under key in the application meta-data. It returns null when the
	 * bundle or key is missing or any exception is caught; Bundle.getString also gives null when
	 * the stored value is not a String.
	 */
	static String getMetaData(String key) {
		
		PackageManager pm = UnityPlayer.currentActivity.getPackageManager() ;
		String metaValue = null ;
		
		try {
			
			ApplicationInfo ai = pm.getApplicationInfo(
					UnityPlayer.currentActivity.getPackageName(),
					PackageManager.GET_META_DATA) ;
			
			if(ai != null) {
				
		        Bundle bundle = ai.metaData ;
		        
		        if(bundle != null) {
		        	
		            metaValue = ai.metaData.getString(key) ;
		            
		        }
		        
			}
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace() ;
		} catch (Exception e) {
            e.printStackTrace();
        }
		
		return metaValue ;
		
	}

    /**
     * Looks up the named activity component in this app's package. NameNotFoundException means it
     * is not declared, and leads to the same message and post as the other checks.
     */
    static boolean checkActivity(String activityClassName,
    		boolean required, String reason) {
        
        boolean result = false;
        PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
        
        try {
            
        	pm.getActivityInfo(new ComponentName(
        			UnityPlayer.currentActivity,
        			activityClassName),
                    PackageManager.GET_META_DATA);
            
            result = true;
            
        } catch (PackageManager.NameNotFoundException e) {

            String message = (required ? "Error" : "Warning")
                    + ": Activity \""
                    + activityClassName
                    + "\" is not declared in AndroidManifest.xml";

            if (reason != null) {

                message += ((", " + reason) + ".");

            } else {

                message += ".";

            }

            Log.i(TAG, message);

            if(required) {
            	sendToUnity(message, 1) ;
            }
            
            result = false;
            
        }
        
        return result;
        
    }

    /**
     * True when Class.forName can load and initialize the name; any Exception, such as
     * ClassNotFoundException, yields false.
     */
    static boolean classExists(String caseSensitiveClassName) {
		
		boolean result = false ;
		
		try{
			
			Class.forName(caseSensitiveClassName) ;
			result = true ;
			
		}
		catch(Exception e){
			
		}
		
		return result ;
		
	}

    /**
     * Same pattern as checkActivity, applied to a broadcast receiver component.
     */
    static boolean checkReceiver(String receiverClassName,
    		boolean required, String reason) {
		
		boolean result = false ;
		PackageManager pm = UnityPlayer.currentActivity.getPackageManager() ;
		
		try {
			
			pm.getReceiverInfo(
        			new ComponentName(
        					UnityPlayer.currentActivity,
        					receiverClassName),
        		        PackageManager.GET_META_DATA);
			
			result = true ;

		} catch (PackageManager.NameNotFoundException e) {

			String message = (required ? "Error" : "Warning")
					+ ": Receiver \""
					+ receiverClassName
					+ "\" is not declared in AndroidManifest.xml" ;

			if (reason != null) {

				message += ((", " + reason) + ".");

			} else {

				message += ".";

			}

			Log.i(TAG, message);

			if(required) {
				sendToUnity(message, 1) ;
			}
			
			result = false ;
			
		}
		
		return result ;
		
	}

	/**
	 * Always logs, and always posts with flag 1, subject only to verbose.
	 */
	static void logAndSend(String message) {
		
		Log.i(TAG, message) ;
		sendToUnity(message, 1) ;
		
	}

	
}
