package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;
import com.google.android.gms.games.snapshot.SnapshotContents;

class w extends ad {
    final r f;
    final String b;
    final String c;
    final com.google.android.gms.games.snapshot.d d;
    final SnapshotContents e;

    w(r outer, com.google.android.gms.common.api.n apiClient, String snapshotId, String conflictId,
            com.google.android.gms.games.snapshot.d metadataChange, SnapshotContents contents) {
        super(apiClient);
        this.f = outer;
        this.b = snapshotId;
        this.c = conflictId;
        this.d = metadataChange;
        this.e = contents;
    }

    protected void a(c_2 gamesClient) {
        gamesClient.a(this, this.b, this.c, this.d, this.e);
    }

    @Override
    protected void b(com.google.android.gms.common.api.h client) {
        a((c_2) client);
    }
}
