/*
 * Drives PlayGamesManager end to end under Robolectric, with UnityHost playing Unity's side. Each
 * test gets a fresh activity and manager, calls manager methods, then checks the messages Unity
 * would receive, either in exact order or as a set. Whether Play services is present is set by
 * installing a package named com.google.android.gms in the shadow package manager. received()
 * idles the main looper before reading, so it is also called just to run posted work before
 * dialogs, toasts or started activities are inspected.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import static com.evvivan.u3d.plugins.UnityHost.received;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;

import com.evvivan.u3d.plugins.UnityHost;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.event.Events;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

	private Activity activity;

	/**
	 * UnityHost.start clears the singletons, so getInstance, called last, builds a new manager
	 * that already sees the granted permissions and, when asked, the Play services package.
	 */
	private PlayGamesManager start(boolean playServices, String... permissions) throws Exception {
		activity = UnityHost.start(permissions);
		if (playServices) {
			installPlayServices();
		}
		return PlayGamesManager.getInstance();
	}

	private void installPlayServices() {
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		shadowOf(activity.getPackageManager()).installPackage(gms);
	}

	/**
	 * Compares the whole list in order, so any extra, missing or reordered message fails the test.
	 */
	private static void assertReceived(String... messages) {
		assertEquals(Arrays.asList(messages), received());
	}

	@Test
	public void missingManifestItemsLeaveNoHelpers() throws Exception {
		// With Play services present but INTERNET not granted, no helpers are built, and signIn
		// reports the error with flag 1 followed by c2(MISSING_PLATFORM_CONFIG).
		PlayGamesManager manager = start(true);
		assertNull(manager.gameClient);
		assertNull(manager.multiplayer);
		manager.signIn();
		assertReceived("NativeToolboxAgent.r(1|||Error: Permission \"android.permission.INTERNET\" is not declared in AndroidManifest.xml, GPGS won't work.)",
				"PlayGamesAgent.c2(MISSING_PLATFORM_CONFIG)");

		activity = UnityHost.start("android.permission.INTERNET");
		// The meta-data is removed after the activity is built but before getInstance runs below,
		// so the same two messages arrive without any signIn call.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.remove("com.google.android.gms.version");
		assertNull(PlayGamesManager.getInstance().social);
		assertReceived("NativeToolboxAgent.r(1|||Error: Meta-data \"com.google.android.gms.version\" is not declared in AndroidManifest.xml, GPGS won't work.)",
				"PlayGamesAgent.c2(MISSING_PLATFORM_CONFIG)");
	}

	@Test
	public void withoutPlayServicesSignInFailsUntilRetriedWithIt() throws Exception {
		PlayGamesManager manager = start(false, "android.permission.INTERNET");
		// Running the posted work is enough to show an alert dialog.
		received();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		manager.signIn();
		manager.onActivityResult(GameClientHelper.RC_SIGN_IN, Activity.RESULT_CANCELED, null);
		// The full list since start is exactly one c2(GOOGLE_PLAY_SERVICES_UNAVAILABLE) followed
		// by two b() messages.
		assertReceived("PlayGamesAgent.c2(GOOGLE_PLAY_SERVICES_UNAVAILABLE)", "PlayGamesAgent.b()", "PlayGamesAgent.b()");

		installPlayServices();
		manager.onActivityResult(GameClientHelper.RC_SIGN_IN, Activity.RESULT_OK, null);
		// With the package installed, a RESULT_OK for the same request code signs in; a() is the
		// fourth message, index 3, after the three above.
		assertEquals("PlayGamesAgent.a()", received().get(3));
		assertTrue(manager.isSignedIn());
	}

	@Test
	public void screensSignInSaveIconShowThenSignOut() throws Exception {
		PlayGamesManager manager = start(true, "android.permission.INTERNET");
		// While signed out, showAchievements signs in first, sends a(), d(...) and b2(), writes
		// GPGS_ICON_g01.png to the files dir and starts no screen; signInTask is cleared
		// afterwards.
		manager.showAchievements();
		assertTrue(manager.isSignedIn());
		assertTrue(received().containsAll(Arrays.asList("PlayGamesAgent.a()", "PlayGamesAgent.d(GPGS_ICON_g01.png)", "PlayGamesAgent.b2()")));
		assertTrue(new File(activity.getFilesDir(), "GPGS_ICON_g01.png").length() > 0);
		assertNull(manager.signInTask);
		assertNull(shadowOf(activity).getNextStartedActivity());

		manager.showAchievements();
		received();
		// Once signed in, the same call starts the achievements screen; received() runs posted
		// work before the started activity is read.
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivity().getAction());
		manager.showLeaderboards();
		received();
		assertTrue(manager.isSignedIn());
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", shadowOf(activity).getNextStartedActivity().getAction());

		manager.signOut();
		assertFalse(manager.isSignedIn());
		// signOut leaves the manager signed out, and its c() is the last message.
		assertEquals("PlayGamesAgent.c()", received().get(received().size() - 1));
	}

	@Test
	public void progressAndMessage() throws Exception {
		PlayGamesManager manager = start(true, "android.permission.INTERNET");
		manager.showProgress("t", 40, true, false, true);
		received();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(40, dialog.getProgress());
		assertFalse(dialog.isIndeterminate());
		// The second call, with 0 and every flag false, hides the dialog shown by the first.
		manager.showProgress("t", 0, false, false, false);
		manager.showMessage("Saved!");
		received();
		assertFalse(dialog.isShowing());
		assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void achievementsAndEvents() throws Exception {
		com.google.android.gms.games.achievement.Achievements.define("ach_std", 0);
		com.google.android.gms.games.achievement.Achievements.define("ach_inc", 5);
		com.google.android.gms.games.achievement.Achievements.define("ach_set", 10);
		PlayGamesManager manager = start(true, "android.permission.INTERNET");
		manager.unlockAchievement("ach_std");
		manager.incrementAchievement("ach_inc", 1, 7);
		manager.saveProgress("{\"ach_set\":4}", 9);
		// Every call made before signIn is dropped without a message.
		assertReceived();

		manager.signIn();
		manager.unlockAchievement("ach_std");
		manager.incrementAchievement("ach_inc", 3, 7);
		// Each e message begins with its request id, so 7 and 8 tell the two increment results
		// apart.
		manager.incrementAchievement("ach_inc", 4, 8);
		manager.saveProgress("{\"ach_set\":4}", 9);
		// Truncated JSON, so request 10 must get no e(10), as checked below.
		manager.saveProgress("{\"ach_set\":", 10);
		manager.saveLog("{\"evt_a\":2,\"evt_b\":1}");
		// A non-numeric count must not change evt_a, which stays at 2 from the first log.
		manager.saveLog("{\"evt_a\":\"x\"}");
		manager.loadAchievementData();
		assertTrue(received().containsAll(Arrays.asList("PlayGamesAgent.e(7|||ach_inc|||false)", "PlayGamesAgent.e(8|||ach_inc|||true)",
				"PlayGamesAgent.e(9)", "PlayGamesAgent.h(ach_std|||0|||0)", "PlayGamesAgent.h(ach_inc|||0|||5)", "PlayGamesAgent.h(ach_set|||1|||4)")));
		assertFalse(received().contains("PlayGamesAgent.e(10)"));
		assertEquals(Long.valueOf(2), Events.COUNTS.get("evt_a"));
	}

	@Test
	public void leaderboards() throws Exception {
		PlayGamesManager manager = start(true, "android.permission.INTERNET");
		// Submitted before signIn, so lb_x must never appear.
		manager.submitScore("lb_x", 5);
		manager.signIn();
		received();
		manager.submitScoreWithMeta("lb_a", 3, 100, 7, true);
		// Without a flag, the 50 for lb_b sends no f; after setLeaderboardFlag the 60 does, while
		// lb_a reports because report is true.
		manager.submitScore("lb_b", 50);
		manager.setLeaderboardFlag("lb_b", true);
		manager.submitScore("lb_b", 60);
		manager.setSocialFlag(true);
		// With the social flag set, g lists the player's score on each board: 100 for lb_a and 60,
		// not the earlier 50, for lb_b.
		manager.loadSocialData();
		assertTrue(received().containsAll(Arrays.asList("PlayGamesAgent.f(lb_a|||100)", "PlayGamesAgent.f(lb_b|||60)",
				"PlayGamesAgent.g(lb_a|||100)", "PlayGamesAgent.g(lb_b|||60)")));
		assertFalse(received().contains("PlayGamesAgent.f(lb_b|||50)"));
		// Meta 3 and arg 7 were stored as the score tag "3_7".
		assertEquals("3_7", Games.Leaderboards.loadCurrentPlayerLeaderboardScore(manager.gameClient.getApiClient(), "lb_a", 2, 0)
				.await().getScore().getScoreTag());
		assertFalse(received().toString().contains("lb_x"));
	}

	@Test
	public void savedGames() throws Exception {
		PlayGamesManager manager = start(true, "android.permission.INTERNET");
		// Written while signed out, yet it still yields k(s_pending) and is listed, so the write
		// is not lost.
		manager.writeSavedGameWithDesc("s_pending", "early", "p".getBytes());
		manager.signIn();
		// The played time checked below is 1 h 2 min 3 s in milliseconds: 3600000 + 120000 + 3000
		// = 3723000; only s_1, written after this, carries it, and s_pending reads -1.
		manager.saveGameMeta(1, 2, 3);
		manager.writeSavedGameWithDesc("s_1", "Level 2", "hello".getBytes());
		manager.openSavedGame("s_1");
		byte[] buffer = new byte[3];
		// A three-byte buffer takes only the first three bytes, "hel", of the five stored.
		manager.readSavedGame("s_1", buffer);
		manager.loadSavedGames();
		assertTrue(received().containsAll(Arrays.asList("PlayGamesAgent.k(s_pending)", "PlayGamesAgent.k(s_1)", "PlayGamesAgent.j(s_1)",
				"PlayGamesAgent.j(s_1|||5)", "PlayGamesAgent.i(s_pending|||early)", "PlayGamesAgent.i(s_1|||Level 2)")));
		assertArrayEquals("hel".getBytes(), buffer);
		assertEquals("hello", manager.getSavedGameString("s_1"));
		// Data comes back as Base64, "aGVsbG8=" for "hello"; an unknown name gives "".
		assertEquals("aGVsbG8=", manager.getSavedGameData("s_1"));
		assertEquals("", manager.getSavedGameData("s_none"));

		for (SnapshotMetadata save : Games.Snapshots.load(manager.gameClient.getApiClient(), false).await().getSnapshots()) {
			assertEquals(save.getUniqueName().equals("s_1") ? 3723000L : -1L, save.getPlayedTime());
		}

		manager.clearSavedGame("s_1");
		manager.openSavedGame("s_1");
		// After clearSavedGame and a fresh open, the save holds no data.
		assertEquals("", manager.getSavedGameString("s_1"));
		manager.deleteSavedGame("s_pending");
		manager.setCloudFlag(-1, 0, false);
		// Messages are counted here so the check below looks only at what follows, ignoring the
		// earlier s_pending messages.
		int seen = received().size();
		manager.openSavedGame("s_pending");
		manager.loadSavedGames();
		String later = received().subList(seen, received().size()).toString();
		assertTrue(later.contains("PlayGamesAgent.i(s_1|||Level 2)"));
		assertFalse(later.contains("s_pending"));
	}

	@Test
	public void conflictResolvedWithGivenData() throws Exception {
		PlayGamesManager manager = start(true, "android.permission.INTERNET");
		manager.signIn();
		manager.writeSavedGame("s_c", "one".getBytes());
		// Two opens of the same version, both committed: the second commit conflicts.
		GoogleApiClient client = manager.gameClient.getApiClient();
		Snapshot first = Games.Snapshots.open(client, "s_c", false, Snapshots.RESOLUTION_POLICY_MANUAL).await().getSnapshot();
		Snapshot second = Games.Snapshots.open(client, "s_c", false, Snapshots.RESOLUTION_POLICY_MANUAL).await().getSnapshot();
		Games.Snapshots.commitAndClose(client, first, new SnapshotMetadataChange.Builder().build());
		Games.Snapshots.commitAndClose(client, second, new SnapshotMetadataChange.Builder().build());

		manager.openSavedGame("s_c");
		String conflict = received().get(received().size() - 1);
		assertTrue(conflict.startsWith("PlayGamesAgent.l(s_c|||"));
		// Index 23 is the length of "PlayGamesAgent.l(s_c|||", and the last character is the
		// closing parenthesis, so what is passed is the text in between.
		manager.resolveConflict("s_c", new String[] {conflict.substring(23, conflict.length() - 1)}, "two".getBytes());
		// Resolving sends j(s_c), and the given bytes become the save's content.
		assertEquals("PlayGamesAgent.j(s_c)", received().get(received().size() - 1));
		assertEquals("two", manager.getSavedGameString("s_c"));
	}

	@Test
	public void realTimeRoom() throws Exception {
		PlayGamesManager manager = start(true, "android.permission.INTERNET");
		manager.startRealTimeRoom(1, 2, true);
		// Started before signIn, so no room is created.
		assertNull(manager.multiplayer.room);
		manager.signIn();
		manager.startRealTimeRoom(1, 2, true);
		Room room = manager.multiplayer.room;
		String id = room.getRoomId();
		manager.sendMultiplayerCode(5);
		manager.sendMultiplayerMessage(1, "p3", new byte[] {9});
		manager.sendMultiplayerData(2, new byte[] {8}, false);
		// An incoming message from p2 reaches Unity as n with its bytes in Base64: 0,0,0,5 gives
		// "AAAABQ==".
		manager.multiplayer.onRealTimeMessageReceived(new RealTimeMessage("p2", new byte[] {0, 0, 0, 5}, true));
		manager.leaveRealTimeRoom();
		// Sent after leaving, so 6 shows up in no participant's list.
		manager.sendMultiplayerCode(6);

		assertEquals(Arrays.asList("PlayGamesAgent.m(" + id + "|||created)", "PlayGamesAgent.m(" + id + "|||connected)",
				"PlayGamesAgent.n(p2|||AAAABQ==)", "PlayGamesAgent.m(" + id + "|||left)"), received().subList(received().size() - 4, received().size()));
		assertEquals(Arrays.asList(), room.received.get("p1"));
		assertEquals("[[0, 0, 0, 5]/true, [0, 0, 0, 2, 8]/false]", sent(room, "p2"));
		// Each outgoing payload starts with four bytes carrying the number, such as 0,0,0,1 before
		// 9. The code went reliably to both others, the message only to p3 and the data unreliably
		// to both, while p1 got nothing.
		assertEquals("[[0, 0, 0, 5]/true, [0, 0, 0, 1, 9]/true, [0, 0, 0, 2, 8]/false]", sent(room, "p3"));

		manager.startRealTimeRoom(0, 0, false);
		// With zeros and false, the new room holds only p1.
		assertEquals(Arrays.asList("p1"), manager.multiplayer.room.getParticipantIds());
	}

	/**
	 * Formats each message the participant received as bytes/reliable, e.g. "[[0, 0, 0, 5]/true]".
	 */
	private static String sent(Room room, String participant) {
		StringBuilder messages = new StringBuilder();
		for (RealTimeMessage message : room.received.get(participant)) {
			messages.append(messages.length() == 0 ? "[" : ", ").append(Arrays.toString(message.getMessageData())).append("/").append(message.isReliable());
		}
		return messages.append("]").toString();
	}
}
