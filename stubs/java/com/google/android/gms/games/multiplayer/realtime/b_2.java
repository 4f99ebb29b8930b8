/* Stand-in for Play Games services' RealTimeMultiplayer interface, implemented by internal.a.p; nothing calls it. */
package com.google.android.gms.games.multiplayer.realtime;

public interface b_2 {
}
