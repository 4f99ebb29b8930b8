/* Stand-in for Play Games services' Stats interface, implemented by internal.a.af; nothing calls it. */
package com.google.android.gms.games.e;

public interface a_2 {
}
