/*
 * Empty final class implementing realtime.b_2; it declares no members itself.
 */
package com.google.android.gms.games.internal.a;

public final class p implements com.google.android.gms.games.multiplayer.realtime.b_2 {
}
