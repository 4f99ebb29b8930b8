/*
 * Pending snapshot commit call created by r from a snapshot and a metadata change. When run, it
 * casts the client to c_2 and hands itself and both values on; the result is typed by x.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;
import com.google.android.gms.games.snapshot.Snapshot;

class u_2 extends x {
    final r outer;
    final Snapshot snapshot;
    /**
     * Comes from the caller of r's commit method and is stored as given, with no null check here.
     */
    final com.google.android.gms.games.snapshot.d metadataChange;

    u_2(r outer, com.google.android.gms.common.api.n apiClient, Snapshot snapshot,
            com.google.android.gms.games.snapshot.d metadataChange) {
        super(apiClient);
        this.outer = outer;
        this.snapshot = snapshot;
        this.metadataChange = metadataChange;
    }

    protected void a(c_2 gamesClient) {
        gamesClient.a(this, this.snapshot, this.metadataChange);
    }

    @Override
    protected void b(com.google.android.gms.common.api.h client) {
        a((c_2) client);
    }
}
