/*
 * Pairs a Status with an empty payload: b() returns the status given at construction, and c()
 * returns null.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

class ac implements com.google.android.gms.games.snapshot.k {
    final ab outer;
    final Status status;

    ac(ab outer, Status status) {
        this.outer = outer;
        this.status = status;
    }

    @Override
    public Status b() {
        return this.status;
    }

    @Override
    public com.google.android.gms.games.snapshot.c c() {
        return null;
    }
}
