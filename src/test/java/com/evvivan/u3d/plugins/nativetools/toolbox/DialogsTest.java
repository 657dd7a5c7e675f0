/*
 * Robolectric tests for the toolbox's dialogs and toasts: each test opens one through
 * NativeToolbox, reads it back from Robolectric's shadows, clicks its buttons and checks the
 * messages sent to Unity. Those messages name an agent method and carry the caller's callback id,
 * with any user text URL-encoded and joined to it by "|||". The list from received() grows over
 * the whole test, so later assertions still include earlier messages.
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import static com.evvivan.u3d.plugins.UnityHost.received;
import static com.evvivan.u3d.plugins.UnityHost.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evvivan.u3d.plugins.UnityHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	/**
	 * Filled in setUp right after the host starts.
	 */
	private NativeToolbox toolbox;

	@Before
	public void setUp() throws Exception {
		UnityHost.start();
		toolbox = NativeToolbox.getInstance();
	}

	private static AlertDialog latestAlert() {
		// Called only for its side effect, before the dialog is looked up; its list is ignored.
		received();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void alertDialogLabelsAndButtons() {
		// Labels: "sys_ok" is expected to map to the platform's "OK", and "  Later " to be trimmed
		// to "Later".
		toolbox.showAlertDialog("T", 1, "M", "sys_ok", "  Later ", "Nope", "cb1");
		AlertDialog dialog = latestAlert();
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		assertEquals("Nope", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// Clicking the neutral button closes the dialog and sends b with cb1.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		received();
		assertFalse(dialog.isShowing());

		// An empty neutral label hides that button, and "SYS_CANCEL" maps to "Cancel" whatever its
		// case. Null title and message are accepted.
		toolbox.showAlertDialog(null, 0, null, "SYS_YES", "", "SYS_CANCEL", "cb2");
		dialog = latestAlert();
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
		assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The negative button sends c with cb2, which follows cb1's message in the list below.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

		assertEquals(Arrays.asList("NativeToolboxAgent.b(cb1)", "NativeToolboxAgent.c(cb2)"), received());
	}

	@Test
	public void messageDialogHasOneOkButton() {
		toolbox.showMessageDialog("T", "M", "cb3");
		AlertDialog dialog = latestAlert();
		assertEquals("M", shadowOf(dialog).getMessage().toString());
		// Only the positive button shows. Clicking it sends a with the callback id.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(Arrays.asList("NativeToolboxAgent.a(cb3)"), received());
	}

	@Test
	public void inputBoxSendsEncodedText() {
		toolbox.showInputBox("T", 2, "M", "cb4");
		AlertDialog dialog = latestAlert();
		((EditText) shadowOf(dialog).getView()).setText("a b|c");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		toolbox.showInputBox(null, 2, null, "cb5");
		// Cancelling the second box sends e with the id alone, no text.
		latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(Arrays.asList("NativeToolboxAgent.d(cb4|||a+b%7Cc)", "NativeToolboxAgent.e(cb5)"), received());
	}

	@Test
	public void loginNeedsBothFields() {
		// A null cancel label falls back to "Cancel", as the second button shows.
		toolbox.showLoginDialog("T", "Head", "User", null, "Go", "", "cb6");
		received();
		Dialog dialog = ShadowDialog.getLatestDialog();
		List<EditText> fields = views(dialog, EditText.class);
		List<Button> buttons = views(dialog, Button.class);
		assertEquals("Go", buttons.get(0).getText().toString());
		assertEquals("Cancel", buttons.get(1).getText().toString());

		// The username is trimmed and encoded, so " ada|x " becomes "ada%7Cx". With the password
		// still empty, the click below only shows the toast.
		fields.get(0).setText(" ada|x ");
		buttons.get(0).performClick();
		assertEquals("Invalid username or password!", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		// Nothing reaches Unity while a field is empty, and the dialog stays open.
		assertEquals(new ArrayList<String>(), received());

		// The password "p w" is encoded as "p+w". Now that both fields are filled, the dialog
		// closes and f carries the id, user and password.
		fields.get(1).setText("p w");
		buttons.get(0).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("NativeToolboxAgent.f(cb6|||ada%7Cx|||p+w)"), received());
	}

	@Test
	public void loginCancel() {
		toolbox.showLoginDialog(null, null, null, null, null, null, "cb7");
		received();
		// The second button is the cancel one; it sends g with the id alone.
		views(ShadowDialog.getLatestDialog(), Button.class).get(1).performClick();
		assertEquals(Arrays.asList("NativeToolboxAgent.g(cb7)"), received());
	}

	@Test
	public void confirmDialogSendsFirstIdAndShowsSecondAsPopup() {
		// Trace: the positive click sends h(ok1), then the popup text "Done!" is shown as a toast.
		toolbox.showConfirmDialog("T", "M", "ok1", "Done!", 3);
		latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(Arrays.asList("NativeToolboxAgent.h(ok1)"), received());
		assertEquals("Done!", ShadowToast.getTextOfLatestToast());

		// With empty texts and the negative button, i(ok2) is sent and the toast count stays at 1,
		// so no popup is shown here.
		toolbox.showConfirmDialog("", "", "ok2", "", 0);
		latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(Arrays.asList("NativeToolboxAgent.h(ok1)", "NativeToolboxAgent.i(ok2)"), received());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void toastPositionAndDuration() {
		// Of these arguments only the x offset of 5 is checked directly. The rest are expected to
		// give gravity TOP|RIGHT and LENGTH_LONG.
		toolbox.showToast("Hi", 2, 1, 5, 6);
		received();
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("Hi", ShadowToast.getTextOfLatestToast());
		assertEquals(Gravity.TOP | Gravity.RIGHT, toast.getGravity());
		assertEquals(5, toast.getXOffset());
		assertEquals(Toast.LENGTH_LONG, toast.getDuration());

		// showPopup takes no placement, so it is expected to use bottom-centre gravity and the
		// short duration.
		toolbox.showPopup("Pop");
		received();
		toast = ShadowToast.getLatestToast();
		assertEquals("Pop", ShadowToast.getTextOfLatestToast());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, toast.getGravity());
		assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
	}

	@Test
	public void missingRequiredPermissionReachesUnity() {
		// The started host does not declare SEND_SMS. With the flag true, the failure is reported
		// to Unity as r with code 1 and the reason appended after a comma.
		assertFalse(ToolboxHelper.checkPermission("android.permission.SEND_SMS", true, "SMS cannot be sent"));
		// With the flag false, the same kind of failure only returns false. No message is sent,
		// and the next line checks that neither call showed a toast.
		assertFalse(ToolboxHelper.checkPermission("android.permission.CAMERA", false, null));
		assertNull(ShadowToast.getLatestToast());
		assertEquals(Arrays.asList("NativeToolboxAgent.r(1|||Error: Permission \"android.permission.SEND_SMS\" is not declared in AndroidManifest.xml, SMS cannot be sent.)"), received());
	}
}
