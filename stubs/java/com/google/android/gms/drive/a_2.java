/* Stand-in for Play services' Drive: its API and the app folder scope that saved games use. */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.a;

public final class a_2 {
    public static final a f = new a();

    public static final Scope c = new Scope("drive.appdata");
}
