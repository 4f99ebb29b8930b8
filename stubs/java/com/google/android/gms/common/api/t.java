/* Stand-in for Play services' PendingResult: a call whose result is awaited with a(). */
package com.google.android.gms.common.api;

public interface t<R extends w> {
    R a();
}
