package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;
import com.google.android.gms.games.snapshot.Snapshot;

class u_2 extends x {
    final r d;
    final Snapshot b;
    final com.google.android.gms.games.snapshot.d c;

    u_2(r outer, com.google.android.gms.common.api.n apiClient, Snapshot snapshot,
            com.google.android.gms.games.snapshot.d metadataChange) {
        super(apiClient);
        this.d = outer;
        this.b = snapshot;
        this.c = metadataChange;
    }

    protected void a(c_2 gamesClient) {
        gamesClient.a(this, this.b, this.c);
    }

    @Override
    protected void b(com.google.android.gms.common.api.h client) {
        a((c_2) client);
    }
}
