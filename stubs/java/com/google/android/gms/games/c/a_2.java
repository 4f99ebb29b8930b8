/* Stand-in for Play Games services' Notifications interface, implemented by internal.a.k; nothing calls it. */
package com.google.android.gms.games.c;

public interface a_2 {
}
