/*
 * Pending achievement call that carries an id and an increment; when run, it passes both to the
 * games client's three-argument a method.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class c extends d {
    final a_2 outer;
    final String achievementId;
    /**
     * The increment is passed through unchanged, with no range check, so zero or negative values
     * reach the client as given.
     */
    final int increment;

    c(a_2 outer, String baseId, com.google.android.gms.common.api.n apiClient, String achievementId, int increment) {
        super(baseId, apiClient);
        this.outer = outer;
        this.achievementId = achievementId;
        this.increment = increment;
    }

    public void a(c_2 gamesClient) {
        gamesClient.a(null, this.achievementId, this.increment);
    }

    @Override
    public void b(com.google.android.gms.common.api.h client) {
        a((c_2) client);
    }
}
