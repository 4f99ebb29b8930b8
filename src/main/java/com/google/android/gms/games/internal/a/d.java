/*
 * Abstract base for achievement calls; c(Status) hands off to d, which wraps the status in an e,
 * so the result is typed as achievement.c.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

abstract class d extends com.google.android.gms.games.f {
    private final String achievementId;

    public d(String achievementId, com.google.android.gms.common.api.n apiClient) {
        super(apiClient);
        this.achievementId = achievementId;
    }

    @Override
    public com.google.android.gms.common.api.w c(Status status) {
        return d(status);
    }

    public com.google.android.gms.games.achievement.c d(Status status) {
        return new e(this, status);
    }
}
