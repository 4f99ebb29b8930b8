/*
 * Pending conflict-resolution call created by r. When run, it casts the client to c_2 and passes
 * itself with the conflict id, the snapshot id, the metadata change and the contents.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;
import com.google.android.gms.games.snapshot.SnapshotContents;

class w extends ad {
    final r outer;
    final String conflictId;
    /**
     * When built from r's snapshot-based resolve overload, this is snapshot.a().c() and contents
     * is snapshot.b(), while metadataChange is built from that same metadata through snapshot.e.
     */
    final String snapshotId;
    final com.google.android.gms.games.snapshot.d metadataChange;
    final SnapshotContents contents;

    w(r outer, com.google.android.gms.common.api.n apiClient, String conflictId, String snapshotId,
            com.google.android.gms.games.snapshot.d metadataChange, SnapshotContents contents) {
        super(apiClient);
        this.outer = outer;
        this.conflictId = conflictId;
        this.snapshotId = snapshotId;
        this.metadataChange = metadataChange;
        this.contents = contents;
    }

    protected void a(c_2 gamesClient) {
        gamesClient.a(this, this.conflictId, this.snapshotId, this.metadataChange, this.contents);
    }

    @Override
    protected void b(com.google.android.gms.common.api.h client) {
        a((c_2) client);
    }
}
