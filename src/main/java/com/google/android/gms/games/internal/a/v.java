/*
 * Pending snapshot delete call created by r. Only the metadata's c() value is sent to the client's
 * b method, not the whole metadata object.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

class v extends z {
    final r outer;
    final SnapshotMetadata metadata;

    /**
     * metadata must be non-null, because a dereferences it when the call runs.
     */
    v(r outer, com.google.android.gms.common.api.n apiClient, SnapshotMetadata metadata) {
        super(apiClient);
        this.outer = outer;
        this.metadata = metadata;
    }

    protected void a(c_2 gamesClient) {
        gamesClient.b(this, this.metadata.c());
    }

    @Override
    protected void b(com.google.android.gms.common.api.h client) {
        a((c_2) client);
    }
}
