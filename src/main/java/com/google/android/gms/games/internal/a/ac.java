package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

class ac implements com.google.android.gms.games.snapshot.k {
    final ab b;
    final Status a;

    ac(ab outer, Status status) {
        this.b = outer;
        this.a = status;
    }

    @Override
    public Status b() {
        return this.a;
    }

    @Override
    public com.google.android.gms.games.snapshot.c c() {
        return null;
    }
}
