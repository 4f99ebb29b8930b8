/*
 * Empty final class implementing games.d.a_2; it declares no members itself.
 */
package com.google.android.gms.games.internal.a;

public final class o implements com.google.android.gms.games.d.a_2 {
}
