/* Stand-in for Play Games services' GamesMetadata interface, implemented by internal.a.g; nothing calls it. */
package com.google.android.gms.games.a;

public interface a_2 {
}
