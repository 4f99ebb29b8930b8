/* Stand-in for Play Games services' SnapshotMetadata. */
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadata {
    private final String snapshotId;
    private final String uniqueName;
    private final String description;
    private final long lastModifiedTimestamp;
    private final String deviceName;

    public SnapshotMetadata(String snapshotId, String uniqueName, String description, long lastModifiedTimestamp,
            String deviceName) {
        this.snapshotId = snapshotId;
        this.uniqueName = uniqueName;
        this.description = description;
        this.lastModifiedTimestamp = lastModifiedTimestamp;
        this.deviceName = deviceName;
    }

    public String c() {
        return snapshotId;
    }

    public String f() {
        return uniqueName;
    }

    public String h() {
        return description;
    }

    public long i() {
        return lastModifiedTimestamp;
    }

    public String m() {
        return deviceName;
    }
}
