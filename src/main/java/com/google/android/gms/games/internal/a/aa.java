/*
 * Result object for a call made through z; it holds only the Status it was created with and
 * returns it unchanged from b().
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

class aa implements com.google.android.gms.games.snapshot.j {
    final z outer;
    final Status status;

    aa(z outer, Status status) {
        this.outer = outer;
        this.status = status;
    }

    @Override
    public Status b() {
        return this.status;
    }
}
