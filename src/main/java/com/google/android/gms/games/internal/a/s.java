/*
 * Pending snapshot load call created by r with a forceReload flag. r submits it through
 * apiClient.a, unlike the other snapshot calls, which go through b. When run, it passes itself and
 * the flag to the client.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class s extends ab {
    final r outer;
    final boolean forceReload;

    s(r outer, com.google.android.gms.common.api.n apiClient, boolean forceReload) {
        super(apiClient);
        this.outer = outer;
        this.forceReload = forceReload;
    }

    protected void a(c_2 gamesClient) {
        gamesClient.a(this, this.forceReload);
    }

    @Override
    protected void b(com.google.android.gms.common.api.h client) {
        a((c_2) client);
    }
}
