/*
 * Every public method packs its arguments into a runnable and posts it to the activity's UI
 * thread, so it returns at once and the dialog or toast appears later. Each runnable gets this
 * helper, through which the activity, display metrics, view-id counter and progress-dialog map are
 * shared.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;

import java.util.HashMap;

/**
 * Shows the toolbox's dialogs and toasts; each one is built by its runnable on the UI thread.
 */
class DialogHelper {
	Activity activity = null;
	/**
	 * Filled once, in the constructor, from the default display; later changes to the screen size
	 * are not read again.
	 */
	DisplayMetrics displayMetrics = new DisplayMetrics();
	
	/**
	 * Next id for views built by hand; starts above 0, which is View.NO_ID.
	 */
	int nextId = 1;
	
	/**
	 * Progress dialogs by key.
	 */
	HashMap<String, Dialog> dialogs = new HashMap<String, Dialog>();
	
	public DialogHelper(Activity activity){
		this.activity = activity;
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	}
	
	void showToast(String message, int position, int duration, int offsetX, int offsetY){
		this.activity.runOnUiThread(new ToastRunnable(this, position, duration, message, offsetX, offsetY));
	}
	
	void showAlertDialog(String title, int iconType, String message, String positiveBtnLabel, String neutralBtnLabel, String negativeBtnLabel, String callbackId){
		// The runnable takes iconType before title, unlike this method's parameter order.
		this.activity.runOnUiThread(new AlertRunnable(this, iconType, title, message, positiveBtnLabel, neutralBtnLabel, negativeBtnLabel, callbackId));
	}
	
	void showInputBox(String title, int iconType, String message, String callbackId){
		this.activity.runOnUiThread(new InputBoxRunnable(this, iconType, title, message, callbackId));
	}
	
	void showLoginDialog(String title, String heading, String usernameLabel, String passwordLabel, String okBtnLabel, String cancelBtnLabel, String callbackId){
		this.activity.runOnUiThread(new LoginDialogRunnable(this, title, heading, usernameLabel, passwordLabel, okBtnLabel, cancelBtnLabel, callbackId));
	}
	
	void showConfirmDialog(String title, String message, String okDelegate, String cancelDelegate, int iconType){
		// The ok and cancel delegates are passed on as strings, with the icon type moved first.
		this.activity.runOnUiThread(new ConfirmRunnable(this, iconType, title, message, okDelegate, cancelDelegate));
	}
	
	void showMessageDialog(String title, String message, String callbackId){
		// Reuses the alert runnable with icon type 0, "SYS_OK" as the only button label and no
		// neutral or negative label.
		this.activity.runOnUiThread(new AlertRunnable(this, 0, title, message, "SYS_OK", null, null, callbackId));
	}
	
	void showPopupMessage(String message){
		// Default position (bottom center) and the short duration.
		this.activity.runOnUiThread(new ToastRunnable(this, 7, 0, message, 0, 0));
	}
}
