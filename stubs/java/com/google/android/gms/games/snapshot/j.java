/* Stand-in for Play Games services' DeleteSnapshotResult. */
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.w;

public interface j extends w {
}
