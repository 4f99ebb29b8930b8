/* Stand-in for Play Games services' UpdateAchievementResult. */
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.w;

public interface c extends w {
}
