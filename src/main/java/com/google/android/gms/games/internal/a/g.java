/*
 * Empty final class implementing games.a.a_2; it declares no members itself.
 */
package com.google.android.gms.games.internal.a;

public final class g implements com.google.android.gms.games.a.a_2 {
}
