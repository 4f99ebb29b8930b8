/*
 * Empty final class implementing multiplayer.a.a_2; it declares no members itself.
 */
package com.google.android.gms.games.internal.a;

public final class ag implements com.google.android.gms.games.multiplayer.a.a_2 {
}
