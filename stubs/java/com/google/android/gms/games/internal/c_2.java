/*
 * Stand-in for the Play Games services games client and the server behind it, kept in memory:
 * achievements (unlock, increment, the achievements screen) and snapshots by unique name (open,
 * created if missing; commit; list; delete; conflict resolution). A commit made on a snapshot
 * opened at an older version is kept as a conflict, reported by the next open.
 */
package com.google.android.gms.games.internal;

import android.content.Intent;
import android.os.Build;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.h;
import com.google.android.gms.games.f;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.d;
import com.google.android.gms.games.snapshot.k;
import com.google.android.gms.games.snapshot.l;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class c_2 implements h {
    static final int STATUS_OK = 0;
    static final int STATUS_SNAPSHOT_NOT_FOUND = 4000;
    static final int STATUS_SNAPSHOT_CONFLICT = 4004;
    static final int STATUS_SNAPSHOT_CONFLICT_MISSING = 4006;

    private final Set<String> unlockedAchievements = new HashSet<String>();
    private final Map<String, Integer> achievementSteps = new HashMap<String, Integer>();
    private final Map<String, Snapshot> snapshots = new LinkedHashMap<String, Snapshot>();
    private final Map<String, Snapshot> conflicts = new HashMap<String, Snapshot>();
    private int nextSnapshotId;
    private long lastModified;

    public Intent r() {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    public synchronized void a(f holder, String achievementId) {
        unlockedAchievements.add(achievementId);
    }

    public synchronized void a(f holder, String achievementId, int increment) {
        // Steps add without limit and never unlock the achievement, whereas the library's server
        // caps them at the achievement's total steps and unlocks it there.
        achievementSteps.put(achievementId, getSteps(achievementId) + increment);
    }

    public synchronized boolean isUnlocked(String achievementId) {
        return unlockedAchievements.contains(achievementId);
    }

    public synchronized int getSteps(String achievementId) {
        Integer steps = achievementSteps.get(achievementId);
        return steps == null ? 0 : steps;
    }

    /**
     * forceReload is ignored, since this store keeps no cache, whereas in the library it clears
     * locally cached data and fetches from the server.
     */
    public synchronized void a(f holder, boolean forceReload) {
        final List<SnapshotMetadata> list = new ArrayList<SnapshotMetadata>();
        for (Snapshot snapshot : snapshots.values()) {
            list.add(snapshot.a());
        }
        holder.setResult(new k() {
            public Status b() {
                return new Status(STATUS_OK);
            }

            public com.google.android.gms.games.snapshot.c c() {
                return new com.google.android.gms.games.snapshot.c(list);
            }
        });
    }

    /**
     * conflictPolicy is ignored, so a conflict is always handed back for manual resolution,
     * whereas the library resolves it itself under any policy but manual.
     */
    public synchronized void a(f holder, String uniqueName, boolean createIfMissing, int conflictPolicy) {
        Snapshot stored = snapshots.get(uniqueName);
        if (stored == null && createIfMissing) {
            stored = new Snapshot(new SnapshotMetadata("snapshot-" + (++nextSnapshotId), uniqueName, null, 0, null),
                    new byte[0], 0);
            snapshots.put(uniqueName, stored);
        }
        if (stored == null) {
            holder.setResult(holder.c(new Status(STATUS_SNAPSHOT_NOT_FOUND)));
        } else if (conflicts.containsKey(uniqueName)) {
            holder.setResult(openResult(STATUS_SNAPSHOT_CONFLICT, stored, uniqueName, conflicts.get(uniqueName)));
        } else {
            holder.setResult(openResult(STATUS_OK, stored, null, null));
        }
    }

    public synchronized void a(f holder, Snapshot snapshot, d metadataChange) {
        String uniqueName = snapshot.a().f();
        Snapshot stored = snapshots.get(uniqueName);
        if (stored == null) {
            holder.setResult(holder.c(new Status(STATUS_SNAPSHOT_NOT_FOUND)));
            return;
        }
        Snapshot committed = newVersion(stored, metadataChange, snapshot.b());
        if (snapshot.getVersion() == stored.getVersion()) {
            snapshots.put(uniqueName, committed);
        } else {
            conflicts.put(uniqueName, committed);
        }
        holder.setResult(holder.c(new Status(STATUS_OK)));
    }

    /**
     * snapshotId is ignored and the conflict id is the unique name, whereas the library's conflict
     * ids are separate values handed out by open.
     */
    public synchronized void a(f holder, String conflictId, String snapshotId, d metadataChange,
            SnapshotContents contents) {
        Snapshot stored = snapshots.get(conflictId);
        if (stored == null || conflicts.remove(conflictId) == null) {
            holder.setResult(holder.c(new Status(STATUS_SNAPSHOT_CONFLICT_MISSING)));
            return;
        }
        Snapshot resolved = newVersion(stored, metadataChange, contents);
        snapshots.put(conflictId, resolved);
        holder.setResult(openResult(STATUS_OK, resolved, null, null));
    }

    public synchronized void b(f holder, String snapshotId) {
        for (Snapshot snapshot : snapshots.values()) {
            if (snapshot.a().c().equals(snapshotId)) {
                snapshots.remove(snapshot.a().f());
                conflicts.remove(snapshot.a().f());
                holder.setResult(holder.c(new Status(STATUS_OK)));
                return;
            }
        }
        holder.setResult(holder.c(new Status(STATUS_SNAPSHOT_NOT_FOUND)));
    }

    private Snapshot newVersion(Snapshot stored, d metadataChange, SnapshotContents contents) {
        lastModified = Math.max(System.currentTimeMillis(), lastModified + 1);
        SnapshotMetadata metadata = stored.a();
        return new Snapshot(new SnapshotMetadata(metadata.c(), metadata.f(), metadataChange.getDescription(),
                lastModified, Build.MODEL), contents.toByteArray(), stored.getVersion() + 1);
    }

    private static l openResult(final int statusCode, Snapshot stored, final String conflictId, Snapshot conflicting) {
        // each open hands out its own copy, to be written and committed
        final Snapshot snapshot = new Snapshot(stored.a(), stored.b().toByteArray(), stored.getVersion());
        final Snapshot conflictingSnapshot = conflicting == null ? null
                : new Snapshot(conflicting.a(), conflicting.b().toByteArray(), conflicting.getVersion());
        return new l() {
            public Status b() {
                return new Status(statusCode);
            }

            public Snapshot c() {
                return snapshot;
            }

            public String d() {
                return conflictId;
            }

            public Snapshot e() {
                return conflictingSnapshot;
            }
        };
    }
}
