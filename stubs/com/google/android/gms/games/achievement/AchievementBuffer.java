/*
 * Stand-in for the Play Games service's AchievementBuffer (the service is not served here and
 * not rebuilt). Kept out of the plug-in jar.
 */
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public final class AchievementBuffer extends AbstractDataBuffer<Achievement> {

	AchievementBuffer(List<Achievement> achievements) {
		super(achievements);
	}
}
