/* Stand-in for Play Games services' TurnBasedMultiplayer interface, implemented by internal.a.ag; nothing calls it. */
package com.google.android.gms.games.multiplayer.a;

public interface a_2 {
}
