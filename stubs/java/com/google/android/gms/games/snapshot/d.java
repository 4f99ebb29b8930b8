/* Stand-in for Play Games services' SnapshotMetadataChange: the description a commit sets. */
package com.google.android.gms.games.snapshot;

public final class d {
    private final String description;

    d(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
