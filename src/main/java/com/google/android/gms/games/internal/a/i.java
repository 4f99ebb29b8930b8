/*
 * Empty final class implementing games.i; it declares no members itself.
 */
package com.google.android.gms.games.internal.a;

public final class i implements com.google.android.gms.games.i {
}
