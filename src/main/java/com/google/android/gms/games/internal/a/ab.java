/*
 * Abstract subclass of games.f whose c override forwards the Status to d. d wraps that status
 * together with this call in a new ac, typed as snapshot.k.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

abstract class ab extends com.google.android.gms.games.f {
    ab(com.google.android.gms.common.api.n apiClient) {
        super(apiClient);
    }

    @Override
    public com.google.android.gms.common.api.w c(Status status) {
        return d(status);
    }

    public com.google.android.gms.games.snapshot.k d(Status status) {
        return new ac(this, status);
    }
}
