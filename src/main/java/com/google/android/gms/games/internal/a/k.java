/*
 * Empty final class implementing games.c.a_2; it declares no members itself.
 */
package com.google.android.gms.games.internal.a;

public final class k implements com.google.android.gms.games.c.a_2 {
}
