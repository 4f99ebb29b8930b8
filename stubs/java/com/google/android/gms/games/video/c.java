/* Stand-in for Play Games services' Videos interface, implemented by internal.a.ah; nothing calls it. */
package com.google.android.gms.games.video;

public interface c {
}
