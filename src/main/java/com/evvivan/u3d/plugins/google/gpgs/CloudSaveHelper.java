package com.evvivan.u3d.plugins.google.gpgs;

import android.util.Base64;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Saved games. Nothing reaches the service while not signed in; writes asked for then are
 * committed at sign-in.
 */
class CloudSaveHelper {

	/**
	 * Actions for SnapshotOpenedCallback; any value other than these three is handled there as
	 * DELETE.
	 */
	static final int OPEN = 0;
	static final int READ = 1;
	static final int WRITE = 2;
	static final int DELETE = 3;

	final PlayGamesManager manager;

	/**
	 * The data of each save opened by openSavedGame, by title.
	 */
	HashMap<String, byte[]> data = new HashMap<String, byte[]>();

	/**
	 * The service's version of each save opened in conflict, by conflict id.
	 */
	HashMap<String, Snapshot> conflicts = new HashMap<String, Snapshot>();

	/**
	 * Writes asked for while signed out, in asking order; each reopens its own title at sign-in.
	 */
	ArrayList<SnapshotOpenedCallback> pendingWrites = new ArrayList<SnapshotOpenedCallback>();

	/**
	 * Played time from saveGameMeta, committed with the next write; null when none is waiting.
	 */
	Long playedTimeMillis = null;

	/**
	 * Passed to every open; with the manual policy a conflict is left for resolveConflict.
	 */
	int conflictPolicy = Snapshots.RESOLUTION_POLICY_MANUAL;
	int maxSaves = 0;
	boolean createIfMissing = true;

	CloudSaveHelper(PlayGamesManager manager) {

		this.manager = manager;

	}

	private void open(String title, boolean create, SnapshotOpenedCallback callback) {

		// Not signed in: the open, and so its action, is dropped with no message to Unity; only
		// writes are queued.
		GoogleApiClient client = manager.gameClient.signedInClient();
		if (client != null) {
			Games.Snapshots.open(client, title, create, conflictPolicy).setResultCallback(callback);
		}

	}

	void writeSavedGame(String title, byte[] bytes) {

		writeSavedGameWithDesc(title, null, bytes);

	}

	/**
	 * A null desc leaves the save's description as it is. Sends "k" with title once committed.
	 */
	void writeSavedGameWithDesc(String title, String desc, byte[] bytes) {

		SnapshotOpenedCallback write = new SnapshotOpenedCallback(this, WRITE, title, desc, bytes);
		// Queued rather than dropped; onSignInSucceeded opens the queued writes.
		if (manager.isSignedIn()) {
			open(title, true, write);
		} else {
			pendingWrites.add(write);
		}

	}

	/**
	 * Keeps the save's data for the getters and sends "j" with title.
	 */
	void openSavedGame(String title) {

		open(title, createIfMissing, new SnapshotOpenedCallback(this, OPEN, title, null, null));

	}

	/**
	 * Copies the save's data into buffer, up to its length, and sends "j" with title|||the data's
	 * length.
	 */
	void readSavedGame(String title, byte[] buffer) {

		open(title, createIfMissing, new SnapshotOpenedCallback(this, READ, title, null, buffer));

	}

	String getSavedGameData(String title) {

		byte[] bytes = data.get(title);
		// Empty both for a title never opened and for one whose data is empty.
		return (bytes != null ? Base64.encodeToString(bytes, Base64.NO_WRAP) : "");

	}

	String getSavedGameString(String saveName) {

		byte[] bytes = data.get(saveName);
		// Decoded as UTF-8; bytes that are not valid UTF-8 become replacement characters.
		return (bytes != null ? new String(bytes, Charset.forName("UTF-8")) : "");

	}

	/**
	 * Sends "i" with title|||description for each save, at most maxSaves when it is above 0.
	 */
	void loadSavedGames() {

		GoogleApiClient client = manager.gameClient.signedInClient();
		if (client != null) {
			Games.Snapshots.load(client, false).setResultCallback(new SnapshotsLoadedCallback(this));
		}

	}

	void deleteSavedGame(String title) {

		// create is false, so a missing save is not made just to be deleted; the open then fails
		// and nothing is sent.
		open(title, false, new SnapshotOpenedCallback(this, DELETE, title, null, null));

	}

	void clearSavedGame(String title) {

		// Writes an empty save: the title stays, with no data. While signed out it is queued like
		// any write.
		writeSavedGame(title, new byte[0]);

	}

	/**
	 * The played time of hours, minutes and seconds.
	 */
	void saveGameMeta(int hours, int minutes, int seconds) {

		// Example: 1 h 2 min 3 s gives (62 * 60 + 3) * 1000 = 3723000 ms. The long factors keep
		// large hours from overflowing int. A second call before the next write replaces the
		// value.
		playedTimeMillis = ((hours * 60L + minutes) * 60L + seconds) * 1000L;

	}

	/**
	 * The conflict policy that opening uses, the most saves listed, and whether opening creates a
	 * missing save.
	 */
	void setCloudFlag(int conflictPolicy, int maxSaves, boolean createIfMissing) {

		this.conflictPolicy = conflictPolicy;
		this.maxSaves = maxSaves;
		this.createIfMissing = createIfMissing;

	}

	/**
	 * Resolves each listed conflict of save uID with data as the kept version, which is then kept
	 * as openSavedGame keeps it.
	 */
	void resolveConflict(String uID, String[] conflictIds, byte[] data) {

		GoogleApiClient client = manager.gameClient.signedInClient();
		// Signed out: the conflicts stay kept for a later call.
		if (client == null) {
			return;
		}
		for (String conflictId : conflictIds) {
			// Removed so that each conflict is resolved once; unknown or already resolved ids are
			// skipped.
			Snapshot snapshot = conflicts.remove(conflictId);
			if (snapshot != null) {
				// The same data replaces the contents of every listed conflict.
				snapshot.getSnapshotContents().writeBytes(data);
				// Handled as OPEN under uID, so the data lands in data under uID and "j" is sent,
				// or "l" on a further conflict.
				Games.Snapshots.resolveConflict(client, conflictId, snapshot)
						.setResultCallback(new SnapshotOpenedCallback(this, OPEN, uID, null, null));
			}
		}

	}

	void onSignedIn() {

		loadSavedGames();

	}

	void onSignInSucceeded() {

		// Swapped for a fresh list before opening, so a write queued now goes to the new list
		// instead of the one being walked. A write whose open finds no client is lost, not queued
		// again.
		ArrayList<SnapshotOpenedCallback> writes = pendingWrites;
		pendingWrites = new ArrayList<SnapshotOpenedCallback>();
		for (SnapshotOpenedCallback write : writes) {
			open(write.title, true, write);
		}

	}

}
