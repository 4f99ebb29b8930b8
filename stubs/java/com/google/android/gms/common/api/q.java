/* Stand-in for Play services' ConnectionCallbacks: connected, or connection suspended. */
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface q {
    void a(Bundle connectionHint);

    void a(int cause);
}
