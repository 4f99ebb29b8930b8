/*
 * Status-only achievement.c result created by d.d; b() returns the status it was built with.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

class e implements com.google.android.gms.games.achievement.c {
    final d outer;
    final Status status;

    e(d outer, Status status) {
        this.outer = outer;
        this.status = status;
    }

    @Override
    public Status b() {
        return this.status;
    }
}
