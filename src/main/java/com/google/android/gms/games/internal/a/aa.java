package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

class aa implements com.google.android.gms.games.snapshot.j {
    final z b;
    final Status a;

    aa(z outer, Status status) {
        this.b = outer;
        this.a = status;
    }

    @Override
    public Status b() {
        return this.a;
    }
}
