package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

class e implements com.google.android.gms.games.achievement.c {
    final d b;
    final Status a;

    e(d outer, Status status) {
        this.b = outer;
        this.a = status;
    }

    @Override
    public Status b() {
        return this.a;
    }
}
