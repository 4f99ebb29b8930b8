package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class t extends ad {
    final r e;
    final String b;
    final boolean c;
    final int d;

    t(r outer, com.google.android.gms.common.api.n apiClient, String snapshotId, boolean flag, int option) {
        super(apiClient);
        this.e = outer;
        this.b = snapshotId;
        this.c = flag;
        this.d = option;
    }

    protected void a(c_2 gamesClient) {
        gamesClient.a(this, this.b, this.c, this.d);
    }

    @Override
    protected void b(com.google.android.gms.common.api.h client) {
        a((c_2) client);
    }
}
