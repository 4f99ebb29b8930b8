package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

public final class r implements com.google.android.gms.games.snapshot.h {
    @Override
    public com.google.android.gms.common.api.t<com.google.android.gms.games.snapshot.i> a(com.google.android.gms.common.api.n apiClient,
            Snapshot snapshot, com.google.android.gms.games.snapshot.d metadataChange) {
        return apiClient.b(new u_2(this, apiClient, snapshot, metadataChange));
    }

    @Override
    public com.google.android.gms.common.api.t<com.google.android.gms.games.snapshot.j> a(com.google.android.gms.common.api.n apiClient,
            SnapshotMetadata metadata) {
        return apiClient.b(new v(this, apiClient, metadata));
    }

    @Override
    public com.google.android.gms.common.api.t<com.google.android.gms.games.snapshot.l> a(com.google.android.gms.common.api.n apiClient,
            String snapshotId, Snapshot snapshot) {
        // Builds the metadata change from the snapshot's own metadata
        SnapshotMetadata metadata = snapshot.a();
        com.google.android.gms.games.snapshot.d metadataChange = new com.google.android.gms.games.snapshot.e().a(metadata).a();
        return a(apiClient, snapshotId, metadata.c(), metadataChange, snapshot.b());
    }

    public com.google.android.gms.common.api.t<com.google.android.gms.games.snapshot.l> a(com.google.android.gms.common.api.n apiClient,
            String snapshotId, String conflictId, com.google.android.gms.games.snapshot.d metadataChange, SnapshotContents contents) {
        return apiClient.b(new w(this, apiClient, snapshotId, conflictId, metadataChange, contents));
    }

    @Override
    public com.google.android.gms.common.api.t<com.google.android.gms.games.snapshot.l> a(com.google.android.gms.common.api.n apiClient,
            String snapshotId, boolean flag) {
        return a(apiClient, snapshotId, flag, -1);
    }

    public com.google.android.gms.common.api.t<com.google.android.gms.games.snapshot.l> a(com.google.android.gms.common.api.n apiClient,
            String snapshotId, boolean flag, int option) {
        return apiClient.b(new t(this, apiClient, snapshotId, flag, option));
    }

    @Override
    public com.google.android.gms.common.api.t<com.google.android.gms.games.snapshot.k> a(com.google.android.gms.common.api.n apiClient,
            boolean flag) {
        return apiClient.a(new s(this, apiClient, flag));
    }
}
