/*
 * Empty final class implementing request.b_2; it declares no members itself.
 */
package com.google.android.gms.games.internal.a;

public final class q implements com.google.android.gms.games.request.b_2 {
}
