/*
 * Single entry point that Unity calls for Google Play Games. getInstance builds one manager on
 * first use, which checks the manifest and Play services, then creates the sign-in, social,
 * achievement, cloud-save and multiplayer helpers. Each public method then forwards to one of
 * those helpers. Calls that touch the screen are wrapped in Runnable tasks and posted to the Unity
 * activity's UI thread. As GpgsCallback the manager receives sign-in results and passes success on
 * to the social, achievement and cloud-save helpers and the sign-in task. When a manifest check
 * fails the helper fields stay null, so each forwarder null-checks its helper and does nothing, or
 * returns false or an empty string.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.evvivan.u3d.plugins.nativetools.toolbox.ToolboxHelper;
import com.unity3d.player.UnityPlayer;

public class PlayGamesManager implements GpgsCallback {

	/**
	 * Holds the manager created by the first getInstance call; every later call returns this same
	 * object.
	 */
	static PlayGamesManager instance = null;

	Activity activity = null;

	/**
	 * Cleared when a manifest check or the Play services check fails; within this class it is read
	 * only by showProgress.
	 */
	private boolean available = true;
	/**
	 * Holds the showing argument of the most recent showProgress call; it is written on the
	 * calling thread before the alert task is posted.
	 */
	boolean showingAlert = false;

	/**
	 * The progress dialog that showProgress shows, while it shows.
	 */
	ProgressDialog progressDialog = null;

	/**
	 * Built by the constructor after the checks; all of them stay null when either manifest check
	 * returns early, which turns the forwarders below into no-ops.
	 */
	GameClientHelper gameClient = null;
	SocialHelper social = null;
	AchievementHelper achievements = null;
	CloudSaveHelper cloudSave = null;
	RealTimeHelper realTime = null;
	MultiplayerListener multiplayer = null;

	/**
	 * When non-null, told about sign-in success after the social, achievement and cloud-save
	 * helpers have been notified.
	 */
	SignInTask signInTask = null;

	// =======================================================
	// Setup
	// =======================================================

	private PlayGamesManager() {

        // Captured once at construction; all later UI-thread posts, the error dialog and the
        // player icon loader use this same activity.
        activity = UnityPlayer.currentActivity;

		// An early return here, or after the permission check below, leaves every helper null and
		// available false.
		if (!ToolboxHelper.checkMetaData(
				"com.google.android.gms.version",
				true,
				"GPGS won't work")) {
    		available = false;
			logError("MISSING_PLATFORM_CONFIG");
    		return;
		}
        
        if (!ToolboxHelper.checkPermission(
        		"android.permission.INTERNET",
        		true,
        		"GPGS won't work")) {
        	available = false;
			logError("MISSING_PLATFORM_CONFIG");
        	return;
        }
        
        // Unlike the manifest checks, an unavailable Play services status does not return: it
        // posts an error dialog for the status code and still goes on to create the helpers.
        int status = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS) {
        	available = false;
			logError("GOOGLE_PLAY_SERVICES_UNAVAILABLE");
            activity.runOnUiThread(new PlayErrorDialogTask(this, status));
        }

		// Order matters for realTime, which is given the multiplayer listener created on the line
		// before it.
		gameClient = new GameClientHelper(this, activity);
		social = new SocialHelper(this);
		achievements = new AchievementHelper(this);
		cloudSave = new CloudSaveHelper(this);
		multiplayer = new MultiplayerListener(this);
		realTime = new RealTimeHelper(this, multiplayer);

	}

	// =======================================================
	// Singleton
	// =======================================================

	public static PlayGamesManager getInstance() {

		// Creation is lazy, so the constructor's checks run once, against whichever activity is
		// current at the first call.
		if (instance == null) {
			instance = new PlayGamesManager();
		}

		return instance;

	}

	// =======================================================
	// Interface for Unity
	// =======================================================

	public boolean isSignedIn() {

		return (gameClient != null ? gameClient.isSignedIn() : false);

	}

	public void resetState() {

		/* do nothing */

	}

	public void signIn() {

		if (gameClient != null) {
			gameClient.signIn(activity);
		}

	}

	public void signOut() {

		if (gameClient != null) {
			gameClient.signOut();
		}

	}

	public void unlockAchievement(String uID) {

		if (social != null) {
			social.unlockAchievement(uID);
		}

	}

	public void incrementAchievement(String uID, int step, int requestID) {

		if (social != null) {
			social.incrementAchievement(uID, step, requestID);
		}

	}

	public void saveProgress(String json, int requestID) {

		if (achievements != null) {
			achievements.saveProgress(json, requestID);
		}

	}

	public void saveLog(String json) {

		if (achievements != null) {
			achievements.saveLog(json);
		}

	}

	public String getSavedGameString(String saveName) {

		return (cloudSave != null ? cloudSave.getSavedGameString(saveName) : "");

	}

	/**
	 * Handing the request code, result code and intent to an ActivityResultTask moves the handling
	 * onto the UI thread, with the values passed through unchanged.
	 */
	public void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		
		activity.runOnUiThread(new ActivityResultTask(this,
						requestCode, resultCode, data));
		
	}

	public void loadAchievementData() {

		if (achievements != null) {
			achievements.loadData();
		}

	}

	public void loadSocialData() {

		if (social != null) {
			social.loadData();
		}

	}

	public void showAchievements() {

		// The boolean picks the screen: false shows achievements and true shows leaderboards, as
		// this method and showLeaderboards pass them.
		activity.runOnUiThread(new ShowScreenRunnable(this, false));

	}

	public void showLeaderboards() {

		activity.runOnUiThread(new ShowScreenRunnable(this, true));

	}

	public void submitScore(String uID, long score) {

		if (social != null) {
			social.submitScore(uID, score);
		}

	}

	/**
	 * Does nothing once the constructor has marked the platform unavailable; otherwise it records
	 * showing and posts an alert task with the progress, indeterminate and cancelable values.
	 */
	public void showProgress(String title, int progress, boolean cancelable,
			boolean indeterminate, boolean showing) {

		if (available) {
			
            showingAlert = showing;
            
            activity.runOnUiThread(
            		new ShowAlertTask(
            				this,
            				progress,
            				indeterminate,
            				cancelable));
			
		}

	}

	public void showMessage(String message) {

		activity.runOnUiThread(new ShowMessageTask(this, message));

	}

	public void loadSavedGames() {
		
		if (cloudSave != null) {
			cloudSave.loadSavedGames();
		}

	}

	public void writeSavedGame(String title, byte[] bytes) {

		if (cloudSave != null) {
			cloudSave.writeSavedGame(title, bytes);
		}

	}

	public void readSavedGame(String title, byte[] buffer) {

		if (cloudSave != null) {
            cloudSave.readSavedGame(title, buffer);
        }

	}

	public void openSavedGame(String title) {

		if (cloudSave != null) {
            cloudSave.openSavedGame(title);
        }

	}

	public void deleteSavedGame(String title) {
		
		if (cloudSave != null) {
            cloudSave.deleteSavedGame(title);
        }

	}

	public void saveGameMeta(int hours, int minutes, int seconds) {

		if (cloudSave != null) {
            cloudSave.saveGameMeta(hours, minutes, seconds);
        }

	}

	public void writeSavedGameWithDesc(String title, String desc, byte[] bytes) {

		if (cloudSave != null) {
            cloudSave.writeSavedGameWithDesc(title, desc, bytes);
        }

	}

	public void clearSavedGame(String title) {

		if (cloudSave != null) {
            cloudSave.clearSavedGame(title);
        }

	}

	public String getSavedGameData(String title) {

		return (cloudSave != null ? cloudSave.getSavedGameData(title) : "");

	}

	public void setSocialFlag(boolean peopleInCircles) {

		if (achievements != null) {
			achievements.setSocialFlag(peopleInCircles);
		}

	}

	// =======================================================
	// GpgsCallback implementation
	// =======================================================

	@Override
	public void onSignInFailed() {

		// Failures reported through the callback are logged with an empty message.
		logSignInFailure("");

	}

	/**
	 * Order of notification: the helpers through onSignedIn, then the pending sign-in task, then
	 * cloud save receives a second, separate success call.
	 */
	@Override
	public void onSignInSucceeded() {

		onSignedIn();

		if (signInTask != null) {
			signInTask.onSignInSucceeded();
		}

		if (cloudSave != null) {
            cloudSave.onSignInSucceeded();
        }

	}

	@Override
	public void onSignOutSucceeded() {

		logSignOut();

	}

	// =======================================================
	// Callback methods to be inspected internally
	// =======================================================

	void onSignedIn() {

		DebugLog.send("a", "");

		// The icon load is skipped when the client or its API client is missing, or when no
		// current player is returned; the helpers below are notified in either case.
		if ((gameClient != null) && (gameClient.getApiClient() != null)) {

			Player player = Games.Players.getCurrentPlayer(
					gameClient.getApiClient()) ;

			if (player != null) {

				loadPlayerIcon(player) ;

			}

		}

		if (social != null) {
			social.onSignedIn();
		}

		if (achievements != null) {
			achievements.onSignedIn();
		}

		if (cloudSave != null) {
            cloudSave.onSignedIn();
        }

	}

	void logSignInFailure(String msg) {

		DebugLog.send("b", msg);

	}
	
	void logSignInSuccess() {

		DebugLog.send("b2", "");

	}
	
	void logSignOut() {

		DebugLog.send("c", "");

	}
	
	/**
	 * Creates a new ImageManager for the activity and requests the player's icon URI
	 * asynchronously, with a LoadIconTask for this player as the listener that gets the loaded
	 * image; a null player does nothing.
	 */
	void loadPlayerIcon(Player player) {

		if (player != null) {
			
			ImageManager imageManager = ImageManager.create(activity);
			
			imageManager.loadImage(
					new LoadIconTask(
							this,
							player),
					player.getIconImageUri()) ;
			
		}
		
	}

	void logError(String error) {

		DebugLog.send("c2", error);

	}

	// =======================================================
	// Realtime Multiplayer Interface
	// =======================================================

	public void sendMultiplayerCode(int code) {
		
		// The send methods go to the MultiplayerListener that realTime was also constructed with.
		if(multiplayer != null) {
			multiplayer.sendCode(code) ;
		}
		
	}

	public void sendMultiplayerMessage(int code, String participantId, byte[] bytes) {

		if(multiplayer != null) {
			multiplayer.sendMessage(code, participantId, bytes) ;
		}
		
	}

	public void sendMultiplayerData(int code, byte[] bytes, boolean reliable) {

		if(multiplayer != null) {
			multiplayer.sendData(code, bytes, reliable) ;
		}
		
	}

	public void leaveRealTimeRoom() {
		
        if (realTime != null) {
            realTime.leaveRoom();
        }

	}

	public void startRealTimeRoom(int minOpponents, int maxOpponents, boolean autoMatch) {
		
        if (realTime != null) {
            realTime.startRoom(minOpponents, maxOpponents, autoMatch);
        }

	}

	public void submitScoreWithMeta(String leaderboardID, int meta,
			int score, int arg, boolean report) {

		if (social != null) {
			social.submitScoreWithMeta(leaderboardID, meta, score, arg, report);
		}

	}

	public void setCloudFlag(int conflictPolicy, int maxSaves, boolean createIfMissing) {

		if (cloudSave != null) {
            cloudSave.setCloudFlag(conflictPolicy, maxSaves, createIfMissing);
        }

	}

	public void resolveConflict(String uID, String[] conflictIds, byte[] data) {
		
		if (cloudSave != null) {
            cloudSave.resolveConflict(uID, conflictIds, data);
        }

	}

	public void setLeaderboardFlag(String leaderboardID, boolean successIcon) {
		
		if (social != null) {
			social.setLeaderboardFlag(leaderboardID, successIcon);
		}

	}

}
