/* Stand-in for Play Games services' Quests interface, implemented by internal.a.o; nothing calls it. */
package com.google.android.gms.games.d;

public interface a_2 {
}
