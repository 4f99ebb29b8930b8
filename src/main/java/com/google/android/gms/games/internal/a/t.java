/*
 * Pending snapshot open call created by r. When run, it casts the client to c_2 and passes itself
 * with the name, the create flag and the conflict policy.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class t extends ad {
    final r outer;
    final String uniqueName;
    final boolean createIfMissing;
    /**
     * r's three-argument open overload sets this to -1; only the four-argument overload lets the
     * caller choose the value.
     */
    final int conflictPolicy;

    t(r outer, com.google.android.gms.common.api.n apiClient, String uniqueName, boolean createIfMissing, int conflictPolicy) {
        super(apiClient);
        this.outer = outer;
        this.uniqueName = uniqueName;
        this.createIfMissing = createIfMissing;
        this.conflictPolicy = conflictPolicy;
    }

    protected void a(c_2 gamesClient) {
        gamesClient.a(this, this.uniqueName, this.createIfMissing, this.conflictPolicy);
    }

    @Override
    protected void b(com.google.android.gms.common.api.h client) {
        a((c_2) client);
    }
}
