/*
 * Empty final class implementing video.c; it declares no members itself.
 */
package com.google.android.gms.games.internal.a;

public final class ah implements com.google.android.gms.games.video.c {
}
