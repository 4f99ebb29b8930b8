/* Stand-in for Play Games services' Achievements API. */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.n;

public interface b_2 {
    Intent a(n apiClient);

    void a(n apiClient, String achievementId);

    void a(n apiClient, String achievementId, int increment);
}
