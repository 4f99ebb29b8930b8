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
            String conflictId, Snapshot snapshot) {
        // Builds the metadata change from the snapshot's own metadata
        SnapshotMetadata metadata = snapshot.a();
        com.google.android.gms.games.snapshot.d metadataChange = new com.google.android.gms.games.snapshot.e().a(metadata).a();
        return a(apiClient, conflictId, metadata.c(), metadataChange, snapshot.b());
    }

    public com.google.android.gms.common.api.t<com.google.android.gms.games.snapshot.l> a(com.google.android.gms.common.api.n apiClient,
            String conflictId, String snapshotId, com.google.android.gms.games.snapshot.d metadataChange, SnapshotContents contents) {
        return apiClient.b(new w(this, apiClient, conflictId, snapshotId, metadataChange, contents));
    }

    @Override
    public com.google.android.gms.common.api.t<com.google.android.gms.games.snapshot.l> a(com.google.android.gms.common.api.n apiClient,
            String uniqueName, boolean createIfMissing) {
        return a(apiClient, uniqueName, createIfMissing, -1);
    }

    public com.google.android.gms.common.api.t<com.google.android.gms.games.snapshot.l> a(com.google.android.gms.common.api.n apiClient,
            String uniqueName, boolean createIfMissing, int conflictPolicy) {
        return apiClient.b(new t(this, apiClient, uniqueName, createIfMissing, conflictPolicy));
    }

    @Override
    public com.google.android.gms.common.api.t<com.google.android.gms.games.snapshot.k> a(com.google.android.gms.common.api.n apiClient,
            boolean forceReload) {
        return apiClient.a(new s(this, apiClient, forceReload));
    }
}
