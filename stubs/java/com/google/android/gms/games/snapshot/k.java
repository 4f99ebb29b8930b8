/* Stand-in for Play Games services' LoadSnapshotsResult. */
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.w;

public interface k extends w {
    c c();
}
