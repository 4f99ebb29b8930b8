/*
 * Stand-in for Play services' GoogleApiClient. Connecting signs in: it succeeds when the device
 * has a Google account, and otherwise fails with SIGN_IN_REQUIRED, resolved by choosing an
 * account. Calls run at once against the clients of the added APIs.
 */
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.f;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class n {
    static final String ACCOUNT_TYPE = "com.google";

    private final Context context;
    private final List<q> callbacks;
    private final List<r> failureListeners;
    private final Map<a, h> clients = new HashMap<a, h>();
    private boolean connected;

    n(Context context, List<q> callbacks, List<r> failureListeners, List<a> apis) {
        this.context = context;
        this.callbacks = callbacks;
        this.failureListeners = failureListeners;
        for (a api : apis) {
            clients.put(api, api.a(context));
        }
    }

    public void b() {
        if (connected) {
            return;
        }
        if (AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE).length == 0) {
            Intent chooseAccount = AccountManager.newChooseAccountIntent(null, null, new String[]{ACCOUNT_TYPE},
                    null, null, null, null);
            ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, chooseAccount);
            for (r listener : failureListeners) {
                listener.a(result);
            }
            return;
        }
        connected = true;
        // Callbacks run during this call on the caller's thread, whereas the library's client
        // connects asynchronously and reports success or failure later.
        for (q callback : callbacks) {
            callback.a((Bundle) null);
        }
    }

    public void c() {
        connected = false;
    }

    public boolean d() {
        return connected;
    }

    public h getClient(a api) {
        return clients.get(api);
    }

    public <T extends f> T a(T call) {
        return b(call);
    }

    public <T extends f> T b(T call) {
        call.run();
        return call;
    }
}
