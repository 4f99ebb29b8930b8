/* Stand-in for Play Games services' Leaderboards interface, implemented by internal.a.i; nothing calls it. */
package com.google.android.gms.games;

public interface i {
}
