/* Stand-in for Play Games services' SnapshotMetadataChange.Builder. */
package com.google.android.gms.games.snapshot;

public final class e {
    private String description;

    public e a(String description) {
        this.description = description;
        return this;
    }

    public e a(SnapshotMetadata metadata) {
        return a(metadata.h());
    }

    /**
     * The change carries the description alone, whereas the library's builder also sets played
     * time and cover image.
     */
    public d a() {
        return new d(description);
    }
}
