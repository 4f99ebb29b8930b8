/* Stand-in for Play Games services' SnapshotContents: the bytes of an opened snapshot. */
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public final class SnapshotContents {
    private byte[] data;

    public SnapshotContents(byte[] data) {
        this.data = data.clone();
    }

    public boolean a(byte[] content) {
        data = content.clone();
        return true;
    }

    public byte[] d() throws IOException {
        return toByteArray();
    }

    public byte[] toByteArray() {
        return data.clone();
    }
}
