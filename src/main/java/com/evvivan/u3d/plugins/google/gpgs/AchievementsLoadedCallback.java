/*
 * Handles the achievements list that AchievementHelper.loadData asks for, sending one "h" message
 * per achievement; a failed load sends nothing.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;

/**
 * Sends "h" with id|||state|||steps for each achievement; a standard one has 0 steps.
 */
class AchievementsLoadedCallback implements ResultCallback<Achievements.LoadAchievementsResult> {

	@Override
	public void onResult(Achievements.LoadAchievementsResult result) {

		if (!result.getStatus().isSuccess()) {
			return;
		}
		AchievementBuffer achievements = result.getAchievements();
		for (Achievement achievement : achievements) {
			// Only incremental achievements carry progress, and getCurrentSteps is not read for
			// the others.
			int steps = achievement.getType() == Achievement.TYPE_INCREMENTAL
					? achievement.getCurrentSteps() : 0;
			DebugLog.send("h", achievement.getAchievementId() + "|||" + achievement.getState() + "|||" + steps);
		}
		// The buffer holds service data and is released only after every entry has been sent.
		achievements.release();

	}

}
