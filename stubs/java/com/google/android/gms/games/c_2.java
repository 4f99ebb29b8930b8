/* Stand-in for Play Games services' Games: its API, scope, achievements and snapshots. */
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.a;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.n;

public final class c_2 {
    /**
     * Games.SCOPE_GAMES names the full auth URL; this stub uses the bare word.
     */
    public static final Scope b = new Scope("games");

    public static final a c = new a() {
        @Override
        public h a(Context context) {
            return new com.google.android.gms.games.internal.c_2();
        }
    };

    public static final com.google.android.gms.games.achievement.b_2 g = new com.google.android.gms.games.internal.a.a_2();

    public static final com.google.android.gms.games.snapshot.h s = new com.google.android.gms.games.internal.a.r();

    public static com.google.android.gms.games.internal.c_2 a(n client) {
        return (com.google.android.gms.games.internal.c_2) client.getClient(c);
    }
}
