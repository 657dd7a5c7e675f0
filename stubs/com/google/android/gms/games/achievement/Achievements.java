/*
 * Stand-in for the Play Games service's Achievements API (the service, a game's server, is not
 * served here and not rebuilt): the game's achievements, as its Play Console would define them
 * (define), and the player's progress, kept in memory for the running process. Kept out of the
 * plug-in jar.
 */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Achievements {

	public static final class LoadAchievementsResult implements Result {
		private final AchievementBuffer achievements;

		LoadAchievementsResult(AchievementBuffer achievements) {
			this.achievements = achievements;
		}

		public AchievementBuffer getAchievements() {
			return achievements;
		}

		@Override
		public Status getStatus() {
			return new Status(GamesStatusCodes.STATUS_OK);
		}
	}

	public static final class UpdateAchievementResult implements Result {
		private final int statusCode;
		private final String achievementId;

		UpdateAchievementResult(int statusCode, String achievementId) {
			this.statusCode = statusCode;
			this.achievementId = achievementId;
		}

		public String getAchievementId() {
			return achievementId;
		}

		@Override
		public Status getStatus() {
			return new Status(statusCode);
		}
	}

	private static final LinkedHashMap<String, Achievement> ACHIEVEMENTS = new LinkedHashMap<String, Achievement>();

	/** Defines an achievement of the game: incremental with totalSteps above 0, standard otherwise. */
	public static void define(String achievementId, int totalSteps) {
		// Play services has no such method. A second define of an id replaces it, progress and
		// all.
		ACHIEVEMENTS.put(achievementId, new Achievement(achievementId, totalSteps));
	}

	public void unlock(GoogleApiClient client, String id) {
		Achievement achievement = ACHIEVEMENTS.get(id);
		if (achievement != null) {
			achievement.state = Achievement.STATE_UNLOCKED;
		}
	}

	public void setSteps(GoogleApiClient client, String id, int numSteps) {
		Achievement achievement = ACHIEVEMENTS.get(id);
		if (achievement != null && achievement.getType() == Achievement.TYPE_INCREMENTAL) {
			achievement.reach(numSteps);
		}
	}

	/** Answers STATUS_ACHIEVEMENT_UNLOCKED once the achievement is unlocked. */
	public PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient client, String id, int numSteps) {
		Achievement achievement = ACHIEVEMENTS.get(id);
		int status = GamesStatusCodes.STATUS_ACHIEVEMENT_UNKNOWN;
		if (achievement != null) {
			// A standard achievement is left as is and answers OK or UNLOCKED here; Play services
			// answers STATUS_ACHIEVEMENT_NOT_INCREMENTAL.
			if (achievement.getType() == Achievement.TYPE_INCREMENTAL) {
				achievement.reach(achievement.currentSteps + numSteps);
			}
			status = achievement.state == Achievement.STATE_UNLOCKED
					? GamesStatusCodes.STATUS_ACHIEVEMENT_UNLOCKED : GamesStatusCodes.STATUS_OK;
		}
		return new PendingResult<UpdateAchievementResult>(new UpdateAchievementResult(status, id));
	}

	/** Opens the Play Games app's screen of the game's achievements. */
	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}

	public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
		return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult(
				new AchievementBuffer(new ArrayList<Achievement>(ACHIEVEMENTS.values()))));
	}
}
