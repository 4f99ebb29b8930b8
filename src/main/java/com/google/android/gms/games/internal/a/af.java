/*
 * Empty final class implementing e.a_2; it declares no members itself.
 */
package com.google.android.gms.games.internal.a;

public final class af implements com.google.android.gms.games.e.a_2 {
}
