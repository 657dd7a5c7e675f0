package com.evvivan.u3d.plugins.google.gpgs;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Achievement data, progress saved in bulk and event counts; nothing reaches the service while
 * not signed in.
 */
class AchievementHelper {

	final PlayGamesManager manager;

	/**
	 * Read by SocialHelper.loadData: scores come from the people in the player's circles.
	 */
	boolean peopleInCircles = false;

	AchievementHelper(PlayGamesManager manager) {

		this.manager = manager;

	}

	/**
	 * Sends "h" with id|||state|||steps for each achievement.
	 */
	void loadData() {

		GoogleApiClient client = manager.gameClient.signedInClient();
		if (client != null) {
			Games.Achievements.load(client, false)
					.setResultCallback(new AchievementsLoadedCallback());
		}

	}

	void onSignedIn() {

		loadData();

	}

	/**
	 * json maps achievement ids to total steps, e.g. {"ach_1":5}; sends "e" with requestID once
	 * all are set.
	 */
	void saveProgress(String json, int requestID) {

		// Parsed before the client check, so malformed json is logged even while not signed in.
		Map<String, Integer> steps = parse(json);
		GoogleApiClient client = manager.gameClient.signedInClient();
		if (steps != null && client != null) {
			for (Map.Entry<String, Integer> entry : steps.entrySet()) {
				Games.Achievements.setSteps(client, entry.getKey(), entry.getValue());
			}
			// Sent once setSteps has been asked for every entry, not when the service confirms
			// them; an empty object still sends it.
			DebugLog.send("e", String.valueOf(requestID));
		}

	}

	/**
	 * json maps event ids to counts, e.g. {"evt_1":2}; each event is incremented by its count.
	 */
	void saveLog(String json) {

		// One value that is not a number makes parse return null, so no event is incremented, not
		// even the valid ones.
		Map<String, Integer> counts = parse(json);
		GoogleApiClient client = manager.gameClient.signedInClient();
		if (counts != null && client != null) {
			for (Map.Entry<String, Integer> entry : counts.entrySet()) {
				Games.Events.increment(client, entry.getKey(), entry.getValue());
			}
		}

	}

	void setSocialFlag(boolean peopleInCircles) {

		this.peopleInCircles = peopleInCircles;

	}

	/**
	 * The object's integer values by key, or null (and the error logged) when json is not such an
	 * object.
	 */
	private static Map<String, Integer> parse(String json) {

		try {
			JSONObject object = new JSONObject(json);
			// Keeps the order that keys() gives, so the service calls go out in that order.
			Map<String, Integer> values = new LinkedHashMap<String, Integer>();
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// getInt fails on a value that is not a number, failing the whole object; a
				// fraction is cut, so 2.7 gives 2.
				values.put(key, object.getInt(key));
			}
			return values;
		} catch (JSONException e) {
			Log.e(DebugLog.LOG_TAG, "Malformed json: " + json, e);
			return null;
		}

	}

}
