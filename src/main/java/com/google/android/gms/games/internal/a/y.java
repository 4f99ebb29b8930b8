package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

class y implements com.google.android.gms.games.snapshot.i {
    final x b;
    final Status a;

    y(x outer, Status status) {
        this.b = outer;
        this.a = status;
    }

    @Override
    public Status b() {
        return this.a;
    }
}
