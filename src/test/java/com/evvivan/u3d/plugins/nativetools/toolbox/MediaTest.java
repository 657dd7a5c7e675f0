/*
 * Robolectric tests for the toolbox's media calls: scanning one file, listing audio and video from
 * the media store, stopping a scan, deleting media, and opening the camera and gallery. A test
 * content provider registered under the media store's authority answers each query with one fixed
 * row and records deletes. Results reach Unity asynchronously, so tests wait with UnityHost.await
 * or sleep before reading received().
 */
package com.evvivan.u3d.plugins.nativetools.toolbox;

import static com.evvivan.u3d.plugins.UnityHost.received;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.evvivan.u3d.plugins.UnityHost;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

	/** The device's media store, which Robolectric lacks: fixed rows, and the deletes asked of it. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Static so tests can read it. It outlives each test, which is why setUp clears it.
		 */
		static final List<String> deleted = new ArrayList<String>();
		/**
		 * Holds any query on the /block path until counted down. Once released it stays released
		 * for the rest of the run.
		 */
		static final CountDownLatch released = new CountDownLatch(1);

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// A blocked query waits on the latch. An interrupt also ends the wait, and null is
			// returned either way.
			if (uri.getPath().equals("/block")) {
				try {
					released.await();
				} catch (InterruptedException e) {
				}
				return null;
			}
			// Row values go in by position against whatever projection the caller passes, so their
			// order must match the columns the scan asks for.
			MatrixCursor cursor = new MatrixCursor(projection);
			// Audio URIs are told apart by "audio" in their path; any other path gets the video
			// row.
			if (uri.getPath().contains("audio")) {
				cursor.addRow(new Object[] {7, "Song|1", "key", "/music/a b.mp3", "Album", "Art", 3, 1200, 1});
			} else {
				cursor.addRow(new Object[] {8, "Clip", "/movies/c.mp4", "Album", null, 3400});
			}
			return cursor;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// Records the uri, selection and arguments as one string, so a test can check how the
			// delete was asked.
			deleted.add(uri + " " + selection + " " + Arrays.toString(args));
			return 1;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			return new Bundle();
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private Activity activity;

	@Before
	public void setUp() throws Exception {
		activity = UnityHost.start("android.permission.WRITE_EXTERNAL_STORAGE");
		// Registers the provider under the media store's authority, so the media queries and
		// deletes in these tests reach it.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		MediaStoreProvider.deleted.clear();
	}

	@Test
	public void scannedFileReachesUnity() throws Exception {
		// External storage is set to mounted before the scan, which copies the file there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File file = new File(activity.getFilesDir(), "song.mp3");
		file.createNewFile();
		NativeToolbox.getInstance().scanSingleMedia(file.getPath());
		String copy = new File(Environment.getExternalStorageDirectory(), "song.mp3").getPath();
		// Expected result: the file is copied to external storage, and p is sent with the copy's
		// path. await blocks until that message arrives.
		assertTrue(UnityHost.await("NativeToolboxAgent.p(" + copy + ")").contains("NativeToolboxAgent.p(" + copy + ")"));
		assertTrue(new File(copy).exists());
	}

	@Test
	public void mediaScanListsTitledAudioAndVideo() throws Exception {
		NativeToolbox.getInstance().startMediaScan();
		// Trace for the audio row: "Song|1" becomes "Song%7C1", the artist stays "Art", then 1200,
		// and "/music/a b.mp3" becomes "%2Fmusic%2Fa+b.mp3", all joined by "|||" with an empty
		// last field. await returns once the video message, which comes last, has arrived.
		List<String> got = UnityHost.await("NativeToolboxAgent.o(Clip||||||3400|||%2Fmovies%2Fc.mp4)");
		assertEquals(Arrays.asList("NativeToolboxAgent.n(Song%7C1|||Art|||1200|||%2Fmusic%2Fa+b.mp3|||)",
				"NativeToolboxAgent.o(Clip||||||3400|||%2Fmovies%2Fc.mp4)"), got);
	}

	/** Leaves AsyncQueryHandler as Android has it, querying on its own thread, in place of Robolectric's at-once stand-in. */
	@Implements(AsyncQueryHandler.class)
	public static class RealAsyncQueryHandler {
	}

	@Test
	@Config(shadows = RealAsyncQueryHandler.class)
	public void stoppedMediaScanSendsNothing() throws Exception {
		// Keeps the query thread busy, so that the scan's queries have not started when it stops.
		new AsyncQueryHandler(activity.getContentResolver()) {
		}.startQuery(1, null, Uri.parse("content://media/block"), null, null, null, null);
		// The scan is stopped straight after starting, while the worker thread is still held by
		// the blocked query.
		NativeToolbox.getInstance().startMediaScan();
		NativeToolbox.getInstance().stopMediaScan();
		MediaStoreProvider.released.countDown();
		// Gives the released queries time to run. None of their rows may reach Unity.
		Thread.sleep(300);
		assertEquals(new ArrayList<String>(), received());
	}

	@Test
	public void deleteMediaRemovesRowAndFile() throws Exception {
		// A quote and SQL text in the file name check that the path is passed as the selection
		// argument and not spliced into the selection.
		File file = new File(activity.getFilesDir(), "x'; DROP.mp3");
		file.createNewFile();
		NativeToolbox.getInstance().deleteMedia(file.getPath());
		// Expected delete: the external files URI, the selection "_data = ?" and the path as its
		// single argument.
		assertEquals(Arrays.asList(MediaStore.Files.getContentUri("external") + " _data = ? [" + file.getPath() + "]"), MediaStoreProvider.deleted);
		assertFalse(file.exists());
	}

	@Test
	public void cameraAndGallery() throws Exception {
		NativeToolbox.getInstance().openCamera();
		// The camera call starts an image-capture intent, and the gallery call starts a pick
		// intent on external images.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
		NativeToolbox.getInstance().openGallery();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertArrayEquals(new Object[] {Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI},
				new Object[] {pick.getAction(), pick.getData()});
	}
}
