package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;

class ae implements com.google.android.gms.games.snapshot.l {
    final ad b;
    final Status a;

    ae(ad outer, Status status) {
        this.b = outer;
        this.a = status;
    }

    @Override
    public Status b() {
        return this.a;
    }

    @Override
    public Snapshot c() {
        return null;
    }

    @Override
    public String d() {
        return null;
    }

    @Override
    public Snapshot e() {
        return null;
    }
}
