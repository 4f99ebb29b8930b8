/* Stand-in for Play Games services' Snapshot: metadata and contents, opened at one version of the saved game. */
package com.google.android.gms.games.snapshot;

public final class Snapshot {
    private final SnapshotMetadata metadata;
    private final SnapshotContents contents;
    private final int version;

    public Snapshot(SnapshotMetadata metadata, byte[] data, int version) {
        this.metadata = metadata;
        this.contents = new SnapshotContents(data);
        this.version = version;
    }

    public SnapshotMetadata a() {
        return metadata;
    }

    public SnapshotContents b() {
        return contents;
    }

    public int getVersion() {
        return version;
    }
}
