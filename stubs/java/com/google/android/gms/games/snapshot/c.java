/* Stand-in for Play Games services' SnapshotMetadataBuffer: the metadata of listed snapshots. */
package com.google.android.gms.games.snapshot;

import java.util.Iterator;
import java.util.List;

public final class c implements Iterable<SnapshotMetadata> {
    private final List<SnapshotMetadata> items;

    public c(List<SnapshotMetadata> items) {
        this.items = items;
    }

    public int b() {
        return items.size();
    }

    public SnapshotMetadata b(int index) {
        return items.get(index);
    }

    public void a() {
        items.clear();
    }

    @Override
    public Iterator<SnapshotMetadata> iterator() {
        return items.iterator();
    }
}
