/* Stand-in for Play Games services' Snapshots API. */
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.t;

public interface h {
    t<i> a(n apiClient, Snapshot snapshot, d metadataChange);

    t<j> a(n apiClient, SnapshotMetadata metadata);

    t<l> a(n apiClient, String conflictId, Snapshot snapshot);

    t<l> a(n apiClient, String uniqueName, boolean createIfMissing);

    t<k> a(n apiClient, boolean forceReload);
}
