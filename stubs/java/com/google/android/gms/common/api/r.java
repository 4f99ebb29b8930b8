/* Stand-in for Play services' OnConnectionFailedListener. */
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface r {
    void a(ConnectionResult result);
}
