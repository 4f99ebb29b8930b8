/*
 * Pending achievement call that stores an achievement id and forwards it to the games client's
 * two-argument a method when run.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class b_2 extends d {
    final a_2 outer;
    final String achievementId;

    b_2(a_2 outer, String baseId, com.google.android.gms.common.api.n apiClient, String achievementId) {
        super(baseId, apiClient);
        this.outer = outer;
        this.achievementId = achievementId;
    }

    public void a(c_2 gamesClient) {
        gamesClient.a(null, this.achievementId);
    }

    /**
     * Casts the generic client to c_2, so any client of another type fails here with a
     * ClassCastException.
     */
    @Override
    public void b(com.google.android.gms.common.api.h client) {
        a((c_2) client);
    }
}
