package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class NativeToolbox {
	
	static private NativeToolbox instance = null;
	
	static final String UNITY_OBJECT_NAME = "NativeToolboxAgent";
	static final String LOG_TAG = "EvviVan-Native-Toolbox";
	
	
	/**
	 * These one-letter values are the method names called on the Unity object, so each must match
	 * a receiver method there; renaming one here silently drops that callback.
	 */
	static final String CALLBACK_POSITIVE = "a";
	static final String CALLBACK_NEUTRAL = "b";
	static final String CALLBACK_NEGATIVE = "c";
	static final String CALLBACK_INPUT_OK = "d";
	static final String CALLBACK_INPUT_CANCEL = "e";
	static final String CALLBACK_LOGIN_OK = "f";
	static final String CALLBACK_LOGIN_CANCEL = "g";
	static final String CALLBACK_CONFIRM_OK = "h";
	static final String CALLBACK_CONFIRM_CANCEL = "i";
	static final String CALLBACK_LOCATION_CHANGED = "j";
	static final String CALLBACK_PROVIDER_DISABLED = "k";
	static final String CALLBACK_PROVIDER_ENABLED = "l";
	static final String CALLBACK_STATUS_CHANGED = "m";
	static final String CALLBACK_AUDIO_ITEM = "n";
	static final String CALLBACK_VIDEO_ITEM = "o";
	static final String CALLBACK_MEDIA_SCANNED = "p";
	static final String CALLBACK_ACCELEROMETER = "q";
	static final String CALLBACK_DEBUG_MESSAGE = "r";
	static final String CALLBACK_MESSAGE = "s";
	static final String CALLBACK_SMS_SENT = "t";
	static final String CALLBACK_SMS_SEND_FAILED = "u";
	static final String CALLBACK_SMS_DELIVERED = "v";
	static final String CALLBACK_SMS_NOT_DELIVERED = "w";
	
	/**
	 * Joins a callback id to its payload fields; user text is URL-encoded before joining, so a "|"
	 * typed by the user arrives as "%7C" and cannot be mistaken for the separator.
	 */
	static final String SEPARATOR = "|||";
	
	
	/**
	 * private, make this a singleton!
	 */
	private NativeToolbox() {
		// Field initializers run before this body, so activity and displayMetrics are already set
		// when the helpers are built here.
		locationTracker = new LocationTracker(activity);
		dialogHelper = new DialogHelper(activity);
		browserHelper = new BrowserHelper(activity);
		shareHelper = new ShareHelper(activity);
		mediaHelper = new MediaHelper(activity);
		deviceHelper = new DeviceHelper(activity);
		audioHelper = new AudioHelper(activity);
		
		// Filled once at construction; later changes to screen density or orientation are not
		// picked up.
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	}
	
	/**
	 * util method to send message (to Unity)
	 * @param func
	 * @param data
	 */
	static void sendToUnity(String func, String data) {
		// Delivers to the Unity GameObject named by UNITY_OBJECT_NAME; func is the method name
		// invoked on it and data its single string argument.
		UnityPlayer.UnitySendMessage(UNITY_OBJECT_NAME, func, data);
	}
	
	/**
	 * get instance of NativeToolbox
	 * @return
	 */
	static public NativeToolbox getInstance(){
		// Built on first call, which needs UnityPlayer.currentActivity to be set by then because
		// the constructor uses it at once.
		if(instance==null) {
			instance = new NativeToolbox();
		}
		return instance;
	}
	
	
	private LocationTracker locationTracker = null;
	private DialogHelper dialogHelper = null;
	private BrowserHelper browserHelper = null;
	private ShareHelper shareHelper = null;
	private MediaHelper mediaHelper = null;
	private DeviceHelper deviceHelper = null;
	private AudioHelper audioHelper = null;
	
	/**
	 * Read when the singleton is created, so all helpers share the activity current at that
	 * moment.
	 */
	private Activity activity = UnityPlayer.currentActivity;
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	
	/**
	 * function to display toast
	 * @param message
	 * @param position
	 * @param duration
	 * @param offsetX
	 * @param offsetY
	 */
	public void showToast(String message,int position,int duration,int offsetX,int offsetY)
    {
		dialogHelper.showToast(message, position, duration, offsetX, offsetY);
    }
    
	/**
	 * function to display alert dialog
	 * @param title
	 * @param iconType
	 * @param message
	 * @param positiveBtnLabel
	 * @param neutralBtnLabel
	 * @param negativeBtnLabel
	 * @param callbackId
	 */
	public void showAlertDialog(String title,int iconType,String message,String positiveBtnLabel,String neutralBtnLabel,String negativeBtnLabel,String callbackId)
	{
		dialogHelper.showAlertDialog(title, iconType, message, positiveBtnLabel, neutralBtnLabel, negativeBtnLabel, callbackId);
	}
	
	/**
	 * function to display input box (alert dialog with only OK and Cancel button)
	 * @param title
	 * @param iconType
	 * @param message
	 * @param callbackId
	 */
	public void showInputBox(String title,int iconType,String message,String callbackId)
	{
		dialogHelper.showInputBox(title, iconType, message, callbackId);
	}
	
	/**
	 * display login box (alert dialog with username and password fields)
	 * @param title
	 * @param heading
	 * @param usernameLabel
	 * @param passwordLabel
	 * @param okBtnLabel
	 * @param cancelBtnLabel
	 * @param callbackId
	 */
	public void showLoginDialog(String title,String heading,String usernameLabel,String passwordLabel,String okBtnLabel,String cancelBtnLabel,String callbackId)
	{
		dialogHelper.showLoginDialog(title, heading, usernameLabel, passwordLabel, okBtnLabel, cancelBtnLabel, callbackId);
	}
	
	/**
	 * display confirmation dialog (alert dialog with OK and Cancel button)
	 * @param title
	 * @param message
	 * @param okDelegate
	 * @param cancelDelegate
	 * @param iconType
	 */
	public void showConfirmDialog(String title,String message,String okDelegate,String cancelDelegate,int iconType)
	{
		dialogHelper.showConfirmDialog(title, message, okDelegate, cancelDelegate, iconType);
	}
	
	/**
	 * display dialog box (alert dialog with one OK button)
	 * @param title
	 * @param message
	 * @param callbackId
	 */
	public void showMessageDialog(String title,  String message, String callbackId)
	{
		dialogHelper.showMessageDialog(title, message, callbackId);
	}
	
	/**
	 * display popup message
	 * @param message
	 */
	public void showPopup(String message)
	{
		dialogHelper.showPopupMessage(message);
	}
	
	
	
	/**
	 * open the map at a location, with a label
	 */
	public void showAdBanner(String latitude,String longitude,String label)
    {
		locationTracker.openMap(latitude, longitude, label);
    }
    
	/**
	 * start location updates (sent to Unity as lat|||lng)
	 */
	public void showAd()
	{
		locationTracker.startUpdates();
	}
	
	/**
	 * stop location updates
	 */
	public void hideAd()
    {
		locationTracker.stopUpdates();
    }
    
	/**
	 * open url in new browser window (full screen)
	 * @param url
	 */
	public void openBrowser(String url)
	{
		browserHelper.open(url);
	}
	
	/**
	 * close browser window
	 * @param url
	 */
	public void closeBrowser(String url)
	{
		browserHelper.close(url);
	}

	/**
	 * call up share dialog (for text content only)
	 * @param popupTitle
	 * @param content
	 */
	public void shareText(String popupTitle, String content)
	{
		shareHelper.shareText(popupTitle, content);
	}
	
	/**
	 * call up share dialog (for sharing media/file)
	 * @param file
	 * @param mime
	 */
	public void shareFile(String file, String mime)
	{
		shareHelper.shareFile(file, mime);
	}
	
	/**
	 * call up share dialog (for sharing media/file & text content)
	 * @param popupTitle
	 * @param subject
	 * @param content
	 * @param file
	 */
	public void shareWithChooser(String popupTitle, String subject, String content, String file)
	{
		shareHelper.shareWithChooser(popupTitle, subject, content, file);
	}
	
	/**
	 * call up share dialog (to share to specific provider. (e.g.: com.facebook.katana) 
	 * @param popupTitle
	 * @param subjectToDisplay
	 * @param contentToWrite
	 * @param sdcardImgLocation
	 * @param outputType
	 * @param orderedPriority
	 */
	public void shareWithTitle(String popupTitle, String subjectToDisplay, String contentToWrite, String sdcardImgLocation, String outputType, String orderedPriority)
	{
		shareHelper.shareWithTitle(popupTitle, subjectToDisplay, contentToWrite, sdcardImgLocation, outputType, orderedPriority);
	}
	
	/**
	 * scan media (based on filename)
	 * @param filename
	 */
	public void scanMedia(String filename)
	{
		mediaHelper.scanFile(filename);
	}
	
	/**
	 * opens the camera on the phone
	 */
	public void openCamera()
	{
		mediaHelper.openCamera(null);
	}
	
	/**
	 * opens the gallery on the phone
	 */
	public void openGallery()
	{
		mediaHelper.openGallery(null);
	}
	
	/**
	 * scans and refreshes details (of a specific file) into the media database
	 * @param filename
	 */
	public void scanSingleMedia(String filename)
	{
		Log.d(LOG_TAG, "scanSingleNewMedia: "+filename);
		mediaHelper.scanFile(filename);
	}
	
	/**
	 * scans (starts) and refreshes details for the entire media directory into the media database
	 */
	public void startMediaScan()
	{
		mediaHelper.refreshMedia();
	}
	
	/**
	 * stops the media scan
	 */
	public void stopMediaScan()
	{
		mediaHelper.stopMediaScan();
	}
	
	/**
	 * deletes media from DB and from the phone (based on filename)
	 * @param filename
	 */
	public void deleteMedia(String filename)
	{
		mediaHelper.deleteMedia(filename);
	}
	
	
	/**
	 * get device id
	 * @return
	 */
	public String getDeviceId()
	{
		return deviceHelper.getDeviceId();
	}
	
	/**
	 * get device model
	 * @return
	 */
	public String getDeviceModel()
	{
		return deviceHelper.getDeviceModel();
	}
	
	/**
	 * get app version
	 * @return
	 */
	public String getAppVersion()
	{
		return deviceHelper.getAppVersion();
	}
	
	/**
	 * get locale (e.g: en/zh)
	 * @return
	 */
	public String getLocale()
	{
		return deviceHelper.getLocale();
	}

	/**
	 * start sensors
	 */
	public void startSensors()
	{
		deviceHelper.startSensors();
	}
	
	/**
	 * stop sensors
	 */
	public void stopSensors()
	{
		deviceHelper.stopSensors();
	}
	
	/**
	 * play audio
	 * @param data
	 */
	public void playAudio(String data)
	{
		// A null path is ignored here rather than passed on to the helper.
		if(data!=null)
		{
			audioHelper.playAudio(data);
		}
	}
	
	/**
	 * play audio from arguments
	 * @param data
	 * @param volumeLeft
	 * @param volumeRight
	 * @param priority
	 * @param isLoop
	 * @param resumablePlayback
	 */
	public void playAudioAt(String data, float volumeLeft, float volumeRight, int priority, boolean isLoop, boolean resumablePlayback)
	{
		// Same null guard as playAudio; the other arguments are passed through unchecked.
		if(data!=null)
		{
			audioHelper.playAudioAt(data,volumeLeft,volumeRight,priority,isLoop,resumablePlayback);
		}
	}
	
	/**
	 * stop playing audio
	 */
	public void stopAudio()
	{
		audioHelper.stopAudio();
	}
	
	/**
	 * Lets the Unity side split callback payloads with the same separator used here.
	 */
	public String getDelimiter()
	{
		return NativeToolbox.SEPARATOR;
	}
}
