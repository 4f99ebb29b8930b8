/*
 * Implements the achievement interface. The Intent getter reads r() from the object c_2.a resolves
 * for the client, while the other two methods build a call object and hand it to apiClient.b.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

import com.google.android.gms.games.c_2;

public final class a_2 implements com.google.android.gms.games.achievement.b_2 {
    @Override
    public Intent a(com.google.android.gms.common.api.n apiClient) {
        return c_2.a(apiClient).r();
    }

    @Override
    public void a(com.google.android.gms.common.api.n apiClient, String achievementId) {
        // achievementId goes into the constructor twice, before and after apiClient.
        apiClient.b(new b_2(this, achievementId, apiClient, achievementId));
    }

    @Override
    public void a(com.google.android.gms.common.api.n apiClient, String achievementId, int increment) {
        apiClient.b(new c(this, achievementId, apiClient, achievementId, increment));
    }
}
