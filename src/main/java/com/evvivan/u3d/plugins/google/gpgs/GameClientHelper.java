package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Holds the Games API client and reports its sign-in to the callback.
 */
class GameClientHelper implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Request code of the sign-in screen that a failed connection may start.
	 */
	static final int RC_SIGN_IN = 9001;

	/**
	 * Request code of the achievements and leaderboards screens, whose results nothing reads.
	 */
	static final int RC_GAMES_SCREEN = 9002;

	final GpgsCallback callback;
	Activity activity = null;
	private final GoogleApiClient apiClient;

	GameClientHelper(GpgsCallback callback, Activity activity) {

		this.callback = callback;
		this.activity = activity;
		// This helper is both the connection and the failure listener, so onConnected and
		// onConnectionFailed drive the callback.
		apiClient = new GoogleApiClient.Builder(activity, this, this)
				.addApi(Games.API)
				.addScope(Games.SCOPE_GAMES)
				.build();

	}

	GoogleApiClient getApiClient() {

		return apiClient;

	}

	/**
	 * The client while signed in, null otherwise.
	 */
	GoogleApiClient signedInClient() {

		// Callers take null as not signed in and skip their service call.
		return apiClient.isConnected() ? apiClient : null;

	}

	boolean isSignedIn() {

		return apiClient.isConnected();

	}

	void signIn(Activity activity) {

		// Kept for onConnectionFailed, which starts the sign-in screen from this activity.
		this.activity = activity;
		apiClient.connect();

	}

	void signOut() {

		// Signing out while not connected does nothing and reports nothing.
		if (apiClient.isConnected()) {
			// Games.signOut needs a connected client, so it comes before disconnect.
			Games.signOut(apiClient);
			apiClient.disconnect();
			callback.onSignOutSucceeded();
		}

	}

	/**
	 * The sign-in screen's answer: OK connects again, anything else is a failed sign-in.
	 */
	void onActivityResult(int requestCode, int resultCode) {

		// Other request codes, RC_GAMES_SCREEN included, are ignored.
		if (requestCode == RC_SIGN_IN) {
			if (resultCode == Activity.RESULT_OK) {
				// The user resolved the problem; success then arrives through onConnected.
				apiClient.connect();
			} else {
				callback.onSignInFailed();
			}
		}

	}

	@Override
	public void onConnected(Bundle connectionHint) {

		callback.onSignInSucceeded();

	}

	@Override
	public void onConnectionSuspended(int cause) {

		// Reconnects at once after any suspension, so onSignInSucceeded can be reported more than
		// once per sign-in.
		apiClient.connect();

	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {

		// A failure that the user can resolve (by signing in, say) starts its screen, whose
		// result comes back through onActivityResult.
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, RC_SIGN_IN);
				return;
			} catch (IntentSender.SendIntentException e) {
				// When the screen cannot start, control falls through to report a failed sign-in.
				e.printStackTrace();
			}
		}
		callback.onSignInFailed();

	}

}
