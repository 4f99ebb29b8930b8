/* Stand-in for Play Games services' OpenSnapshotResult: the snapshot, and in a conflict its id and the conflicting one. */
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.w;

public interface l extends w {
    Snapshot c();

    String d();

    Snapshot e();
}
