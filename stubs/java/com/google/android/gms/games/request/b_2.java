/* Stand-in for Play Games services' Requests interface, implemented by internal.a.q; nothing calls it. */
package com.google.android.gms.games.request;

public interface b_2 {
}
