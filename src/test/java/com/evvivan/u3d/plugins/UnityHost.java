package com.evvivan.u3d.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Does Unity's part for a test: a fresh activity with the given permissions granted, fresh plug-in
 * singletons, and the messages that the UnityPlayer stand-in prints.
 */
public final class UnityHost {

	/**
	 * OUT is shared across tests; start() resets it, so messages never carry over from one test to
	 * the next.
	 */
	private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

	public static Activity start(String... permissions) throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(permissions);
		UnityPlayer.currentActivity = activity;
		// Clearing each static instance makes the next getInstance build a new plug-in for this
		// test's activity.
		for (String name : new String[] {"nativetools.toolbox.NativeToolbox", "google.gpgs.PlayGamesManager"}) {
			java.lang.reflect.Field instance = Class.forName("com.evvivan.u3d.plugins." + name).getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		OUT.reset();
		// Autoflush is on, so each printed line is in OUT at once.
		System.setOut(new PrintStream(OUT, true));
		return activity;
	}

	/** Runs the main looper's tasks and gives the messages received so far, as "object.method(data)". */
	public static List<String> received() {
		// Work posted with runOnUiThread runs here first, so its messages are included.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> messages = new ArrayList<String>();
		for (String line : OUT.toString().split("\n")) {
			// Only lines shaped like calls are kept; "PlayGamesAgent.a()" stays and other output
			// is dropped.
			if (line.matches("\\w+\\.\\w+\\(.*\\)")) {
				messages.add(line);
			}
		}
		return messages;
	}

	/** Waits up to two seconds for a message that work on other threads sends. */
	public static List<String> await(String message) {
		// After the deadline the list is returned anyway, and callers check it themselves.
		long end = System.currentTimeMillis() + 2000;
		while (!received().contains(message) && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt ends the wait early.
				break;
			}
		}
		return received();
	}

	/** The views of type in the dialog's window, in layout order. */
	public static <T> List<T> views(Dialog dialog, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(dialog.getWindow().getDecorView(), type, found);
		return found;
	}

	private static <T> void collect(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}
}
