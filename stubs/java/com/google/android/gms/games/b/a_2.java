/* Stand-in for Play Games services' Invitations interface, implemented by internal.a.h; nothing calls it. */
package com.google.android.gms.games.b;

public interface a_2 {
}
