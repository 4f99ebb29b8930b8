/*
 * Empty final class implementing internal.d.a_2; it declares no members itself.
 */
package com.google.android.gms.games.internal.a;

public final class f implements com.google.android.gms.games.internal.d.a_2 {
}
