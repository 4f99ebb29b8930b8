package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class s extends ab {
    final r c;
    final boolean b;

    s(r outer, com.google.android.gms.common.api.n apiClient, boolean flag) {
        super(apiClient);
        this.c = outer;
        this.b = flag;
    }

    protected void a(c_2 gamesClient) {
        gamesClient.a(this, this.b);
    }

    @Override
    protected void b(com.google.android.gms.common.api.h client) {
        a((c_2) client);
    }
}
