/*
 * Status-only snapshot.i result created by x.d; b() returns the stored status unchanged.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

class y implements com.google.android.gms.games.snapshot.i {
    final x outer;
    final Status status;

    y(x outer, Status status) {
        this.outer = outer;
        this.status = status;
    }

    @Override
    public Status b() {
        return this.status;
    }
}
