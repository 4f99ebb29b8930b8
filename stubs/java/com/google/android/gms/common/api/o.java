/* Stand-in for Play services' GoogleApiClient.Builder. Scopes are granted with the sign-in itself. */
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class o {
    private final Context context;
    private final List<q> callbacks = new ArrayList<q>();
    private final List<r> failureListeners = new ArrayList<r>();
    private final List<a> apis = new ArrayList<a>();

    public o(Context context) {
        this.context = context;
    }

    public o a(q connectionCallbacks) {
        callbacks.add(connectionCallbacks);
        return this;
    }

    public o a(r failureListener) {
        failureListeners.add(failureListener);
        return this;
    }

    public o a(a api) {
        apis.add(api);
        return this;
    }

    /**
     * The scope is dropped unread, whereas the library's builder keeps it to request at
     * connection.
     */
    public o a(Scope scope) {
        return this;
    }

    public n b() {
        return new n(context, callbacks, failureListeners, apis);
    }
}
