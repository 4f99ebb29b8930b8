/* Stand-in for Play Games services' Players interface, implemented by internal.a.n; nothing calls it. */
package com.google.android.gms.games;

public interface p {
}
