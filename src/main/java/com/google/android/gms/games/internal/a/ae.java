/*
 * Status-only snapshot.l result created by ad.d; b() returns the status it was built with.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;

class ae implements com.google.android.gms.games.snapshot.l {
    final ad outer;
    final Status status;

    ae(ad outer, Status status) {
        this.outer = outer;
        this.status = status;
    }

    @Override
    public Status b() {
        return this.status;
    }

    /**
     * c, d and e carry no data in this result and each returns null, so callers need to check the
     * status first.
     */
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
