/* Stand-in for Play Games services' Events interface, implemented by internal.a.f; nothing calls it. */
package com.google.android.gms.games.internal.d;

public interface a_2 {
}
