/*
 * Empty final class implementing games.p; it declares no members itself.
 */
package com.google.android.gms.games.internal.a;

public final class n implements com.google.android.gms.games.p {
}
