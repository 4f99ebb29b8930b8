/*
 * Deletes every saved game on a background thread: it lists the snapshots, deletes each one, then
 * asks the manager for a fresh list.
 */
package com.calrelin.android.pixeltree;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.games.c_2;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

class SnapshotDeleteTask extends AsyncTask<Void, Void, com.google.android.gms.games.snapshot.k> {
    final GamesManager manager;
    SnapshotDeleteTask(GamesManager manager) {
        this.manager = manager;
    }
    protected com.google.android.gms.games.snapshot.k deleteAllSnapshots(Void...params)
    {
        com.google.android.gms.games.snapshot.k list = c_2.s.a(manager.client, false).a();
        if (list.b().e()) {
            // List Successful. Delete All!
            for (SnapshotMetadata meta : list.c()) {

                // Each delete result is fetched and ignored, so a failed delete neither stops the
                // loop nor gets reported.
                c_2.s.a(manager.client, meta).a();


            }
            list.c().a();
            // Called from the background thread; listSavedGames only checks the connection and
            // starts another task.
            manager.listSavedGames();
        } else {
            Log.e("PGSManager", "failed to list snapshots to delete. code=" + list.b().f());
        }

        return list;
    }

    /**
     * Empty hook, run on the UI thread with the listing result.
     */
    protected void onDeleteDone (com.google.android.gms.games.snapshot.k savesQuery)
    {

    }

    @Override
    protected com.google.android.gms.games.snapshot.k doInBackground(Void... params) {
        return deleteAllSnapshots(params);
    }

    @Override
    protected void onPostExecute(com.google.android.gms.games.snapshot.k result) {
        onDeleteDone(result);
    }
}
