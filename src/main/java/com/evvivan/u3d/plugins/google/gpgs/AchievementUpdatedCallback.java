/*
 * Turns an achievement update's result into an "e" message for Unity, tagged with the caller's
 * request id; any other status sends nothing, so that request gets no answer.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievements;

/**
 * Sends "e" with requestID|||uID|||whether the achievement is now unlocked.
 */
class AchievementUpdatedCallback implements ResultCallback<Achievements.UpdateAchievementResult> {

	private final int requestID;

	AchievementUpdatedCallback(int requestID) {

		this.requestID = requestID;

	}

	@Override
	public void onResult(Achievements.UpdateAchievementResult result) {

		int status = result.getStatus().getStatusCode();
		// Example: request 3 unlocking ach_1 sends 3|||ach_1|||true, while a plain OK sends false
		// as the last field.
		if (status == GamesStatusCodes.STATUS_OK || status == GamesStatusCodes.STATUS_ACHIEVEMENT_UNLOCKED) {
			DebugLog.send("e", requestID + "|||" + result.getAchievementId() + "|||"
					+ (status == GamesStatusCodes.STATUS_ACHIEVEMENT_UNLOCKED));
		}

	}

}
