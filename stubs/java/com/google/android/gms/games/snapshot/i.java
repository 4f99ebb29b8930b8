/* Stand-in for Play Games services' CommitSnapshotResult. */
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.w;

public interface i extends w {
}
