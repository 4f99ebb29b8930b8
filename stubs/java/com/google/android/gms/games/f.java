/* Stand-in for the base of Play Games API calls: runs against the games client, or fails while not connected. */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.t;
import com.google.android.gms.common.api.w;

public abstract class f<R extends w> implements t<R> {
    static final int SIGN_IN_REQUIRED = 4;

    private final n client;
    private R result;

    protected f(n client) {
        this.client = client;
    }

    public abstract R c(Status status);

    protected abstract void b(h client);

    public void run() {
        if (client.d()) {
            b(c_2.a(client));
        } else {
            setResult(c(new Status(SIGN_IN_REQUIRED)));
        }
    }

    public void setResult(R result) {
        this.result = result;
    }

    @Override
    public R a() {
        // Returns at once, possibly null; the real await blocks for the result.
        return result;
    }
}
