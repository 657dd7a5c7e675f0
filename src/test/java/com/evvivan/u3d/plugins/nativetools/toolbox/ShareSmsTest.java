/*
 * Robolectric tests for the toolbox's sharing and SMS calls. Shares are checked through the
 * intents started on the activity, mostly an ACTION_SEND wrapped in a chooser. SMS is checked
 * through the shadow SmsManager, and through result broadcasts that the toolbox turns into
 * messages to Unity.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import static com.evvivan.u3d.plugins.UnityHost.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.telephony.SmsManager;

import com.evvivan.u3d.plugins.UnityHost;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class ShareSmsTest {

	/** The ACTION_SEND inside the chooser that was started, after checking the chooser's title. */
	private static Intent chosen(Activity activity, String title) {
		// getNextStartedActivity removes the intent it returns, so each call reads the next share
		// in order.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	@Test
	public void shareTextAndFileGoThroughChooser() throws Exception {
		Activity activity = UnityHost.start();
		NativeToolbox.getInstance().shareText("Share via", "Hello");
		Intent send = chosen(activity, "Share via");
		assertEquals("text/plain", send.getType());
		assertEquals("Hello", send.getStringExtra(Intent.EXTRA_TEXT));

		NativeToolbox.getInstance().shareFile("/sdcard/a.png", "image/png");
		// shareFile gives the chooser no title, and the path arrives as a file Uri in
		// EXTRA_STREAM.
		send = chosen(activity, null);
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(new File("/sdcard/a.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// Subject, body and attachment all travel on the one ACTION_SEND.
		NativeToolbox.getInstance().shareWithChooser("Pick", "Subj", "Body", "/sdcard/b.jpg");
		send = chosen(activity, "Pick");
		assertEquals("Subj", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Body", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(new File("/sdcard/b.jpg")), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareWithTitleTargetsFirstInstalledApp() throws Exception {
		Activity activity = UnityHost.start();
		PackageInfo twitter = new PackageInfo();
		twitter.packageName = "com.twitter.android";
		// Only the second package in the lists below is installed.
		shadowOf(activity.getPackageManager()).installPackage(twitter);

		// The package list is comma-separated, with a space after the comma. The first installed
		// entry, the second one here, gets the send directly, with no chooser.
		NativeToolbox.getInstance().shareWithTitle("Post", "S", "C", null, "text/plain", "com.facebook.katana, com.twitter.android");
		Intent send = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.twitter.android", send.getPackage());
		assertEquals("C", send.getStringExtra(Intent.EXTRA_TEXT));

		// With no listed package installed, the call falls back to a chooser titled "Post" with no
		// target package.
		NativeToolbox.getInstance().shareWithTitle("Post", "S", "C", null, "text/plain", "com.facebook.katana");
		assertNull(chosen(activity, "Post").getPackage());
	}

	@Test
	public void smsNeedsPermissionAndDeclaredReceivers() throws Exception {
		Activity activity = UnityHost.start();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		// SEND_SMS is not granted yet, so nothing is sent.
		new ShareHelper(activity).sendSms("555", "hi");
		assertNull(sms.getLastSentTextMessageParams());

		// Restarts the host with SEND_SMS granted. The helper is still built on the first
		// activity.
		UnityHost.start("android.permission.SEND_SMS");
		ShareHelper helper = new ShareHelper(activity);
		// A receiver class that cannot be found stops the send, so nothing reaches SmsManager.
		helper.sendSmsAsync("555", "hi", "com.example.Missing", SmsDeliveredReceiver.class.getName());
		assertNull(sms.getLastSentTextMessageParams());

		// Both receivers exist, so the text goes out. The sent and delivery PendingIntents carry
		// the given actions and target the receiver classes.
		helper.sendSmsAsync("555", "hi", SmsSentReceiver.class.getName(), "x.SENT", SmsDeliveredReceiver.class.getName(), "x.DELIVERED");
		ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
		assertEquals("555", sent.getDestinationAddress());
		assertEquals("hi", sent.getText());
		Intent intent = shadowOf(sent.getSentIntent()).getSavedIntent();
		assertEquals("x.SENT", intent.getAction());
		assertEquals(SmsSentReceiver.class.getName(), intent.getComponent().getClassName());
		assertEquals(SmsDeliveredReceiver.class.getName(), shadowOf(sent.getDeliveryIntent()).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void smsResultsReachUnity() throws Exception {
		Activity activity = UnityHost.start("android.permission.SEND_SMS");
		// Called only for its side effect, before any broadcast is sent.
		NativeToolbox.getInstance();
		int[] codes = {Activity.RESULT_OK, SmsManager.RESULT_ERROR_NO_SERVICE, 99, Activity.RESULT_CANCELED};
		for (int code : codes) {
			for (String action : new String[] {ShareHelper.SENT_ACTION, ShareHelper.DELIVERED_ACTION}) {
				// Sent as an ordered broadcast so it carries the result code, the way a send
				// outcome is reported.
				activity.sendOrderedBroadcast(new Intent(action), null, null, null, code, null, null);
				received();
			}
		}
		// Trace over eight broadcasts. For a send, OK gives t(), NO_SERVICE gives
		// u(RESULT_ERROR_NO_SERVICE), and 99 and CANCELED each give u(RESULT_UNKOWN_ERROR). For a
		// delivery, OK gives v(), CANCELED gives w(), and NO_SERVICE and 99 send nothing.
		assertEquals(Arrays.asList("NativeToolboxAgent.t()", "NativeToolboxAgent.v()",
				"NativeToolboxAgent.u(RESULT_ERROR_NO_SERVICE)", "NativeToolboxAgent.u(RESULT_UNKOWN_ERROR)",
				"NativeToolboxAgent.u(RESULT_UNKOWN_ERROR)", "NativeToolboxAgent.w()"), received());
	}
}
