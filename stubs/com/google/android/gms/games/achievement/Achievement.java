/*
 * Stand-in for the Play Games service's Achievement (the service is not served here and not
 * rebuilt): one achievement as the stand-in service keeps it. Kept out of the plug-in jar.
 */
package com.google.android.gms.games.achievement;

public final class Achievement {

	public static final int STATE_UNLOCKED = 0;
	public static final int STATE_REVEALED = 1;
	public static final int TYPE_STANDARD = 0;
	public static final int TYPE_INCREMENTAL = 1;

	private final String achievementId;
	private final int totalSteps;
	int currentSteps = 0;
	/**
	 * Starts revealed; this stub has no hidden state, which Play services has.
	 */
	int state = STATE_REVEALED;

	Achievement(String achievementId, int totalSteps) {
		this.achievementId = achievementId;
		this.totalSteps = totalSteps;
	}

	public String getAchievementId() {
		return achievementId;
	}

	public int getType() {
		return totalSteps > 0 ? TYPE_INCREMENTAL : TYPE_STANDARD;
	}

	public int getState() {
		return state;
	}

	/** Only for incremental achievements, as in the service. */
	public int getCurrentSteps() {
		if (getType() != TYPE_INCREMENTAL) {
			throw new IllegalStateException("Achievement is not incremental");
		}
		return currentSteps;
	}

	/** Raises the steps to at least steps, up to the total, unlocking at the total. */
	void reach(int steps) {
		currentSteps = Math.max(currentSteps, Math.min(steps, totalSteps));
		if (currentSteps == totalSteps) {
			state = STATE_UNLOCKED;
		}
	}
}
