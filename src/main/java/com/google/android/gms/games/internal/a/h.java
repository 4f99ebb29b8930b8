/*
 * Empty final class implementing games.b.a_2; it declares no members itself.
 */
package com.google.android.gms.games.internal.a;

public final class h implements com.google.android.gms.games.b.a_2 {
}
