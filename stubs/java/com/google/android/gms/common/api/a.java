/* Stand-in for Play services' Api: an API added to a GoogleApiClient, which may build a client of its own. */
package com.google.android.gms.common.api;

import android.content.Context;

public class a {
    public h a(Context context) {
        return null;
    }
}
