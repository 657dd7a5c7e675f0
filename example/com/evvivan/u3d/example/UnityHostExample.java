package com.evvivan.u3d.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.evvivan.u3d.plugins.google.gpgs.PlayGamesManager;
import com.evvivan.u3d.plugins.nativetools.toolbox.NativeToolbox;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Does Unity's part under Robolectric: starts an activity, hands it to the plug-in and makes a few
 * calls. The UnityPlayer stand-in prints each message that Unity would receive.
 * Run with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() {
		// setup() takes the activity through create, start and resume, so the plug-in calls below
		// run against a resumed activity.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The player grants what the manifest asks for.
		shadowOf(activity.getApplication()).grantPermissions(
				"android.permission.INTERNET",
				"android.permission.ACCESS_FINE_LOCATION",
				"android.permission.WRITE_EXTERNAL_STORAGE",
				"android.permission.SEND_SMS");
		// Set before the first plug-in call below, so every call finds this activity.
		UnityPlayer.currentActivity = activity;

		NativeToolbox toolbox = NativeToolbox.getInstance();
		System.out.println("device model: " + toolbox.getDeviceModel() + ", app version: " + toolbox.getAppVersion() + ", locale: " + toolbox.getLocale());

		toolbox.showAlertDialog("Hello", 1, "Shall we start?", "SYS_YES", "Later", "SYS_NO", "cb7");
		// Runs what the call posted to the main looper; without this the dialog may not exist yet
		// when it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		toolbox.showInputBox("Name", 0, "Who are you?", "cb8");
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((android.widget.EditText) shadowOf(input).getView()).setText("Ada|Lovelace");
		input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		toolbox.showPopup("Saved");
		// The toast is posted like the dialogs, so the looper is idled before its text is read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

		// Google Play services, as the stand-in in stubs/ has it, is installed on this device.
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		shadowOf(activity.getPackageManager()).installPackage(gms);
		PlayGamesManager games = PlayGamesManager.getInstance();
		games.signIn();
		games.submitScoreWithMeta("leaderboard_1", 1, 1200, 2, true);
		System.out.println("signed in: " + games.isSignedIn());
	}
}
