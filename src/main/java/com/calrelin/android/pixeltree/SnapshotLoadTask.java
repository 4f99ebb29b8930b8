/*
 * Opens a named snapshot on a background thread, settles conflicts through resolveSnapshot, and
 * sends the contents to the engine as a PGS_SAVEDGAME_LOADED event, with the bytes decoded as
 * UTF-8 text under data. The Integer result is 0 whenever a snapshot was obtained, even if reading
 * or encoding failed; otherwise it is the open status. onLoadDone ignores that result.
 */
package com.calrelin.android.pixeltree;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.games.c_2;
import com.google.android.gms.games.snapshot.Snapshot;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class SnapshotLoadTask extends AsyncTask<Void, Void, Integer> {
    final GamesManager manager;
    final String saveName;
    SnapshotLoadTask(GamesManager manager, String saveName) {
        this.manager = manager;
        this.saveName = saveName;
    }
    protected Integer loadInBackground(Void... params)
    {
        // No connection check happens here; GamesManager.loadSavedGame checks before starting the
        // task.
        com.google.android.gms.games.snapshot.l openSnapshotResult =
                c_2.s.a(
                        manager.client, saveName, true)
                        .a();

        Snapshot snapshot = manager.resolveSnapshot(openSnapshotResult, 0);

        if (snapshot != null) {

            try {
                byte[] data = snapshot.b().d();
                // A null byte array logs an error and sends no event.
                if (data != null) {

                    try {
                        final JSONObject jData = new JSONObject();
                        // A decoding failure throws UnsupportedEncodingException, which is an
                        // IOException, so it lands in the outer catch.
                        String retJson = new String(data, "UTF-8");
                        jData.put("data", retJson);
                        // The event is queued from the background thread, not from onPostExecute.
                        manager.sendPlatformEvent("PGS_SAVEDGAME_LOADED", jData);
                    } catch (JSONException e) {
                        Log.e("PGSManager", "Error while encoding data.", e);
                    }
                } else {
                    Log.e("PGSManager", "data not loaded.");
                }
            }catch (IOException e) {
                Log.e("PGSManager", "Error while reading Snapshot.", e);
            }
            return 0; //STATUS_OK

        } else {
            Log.e("PGSManager", "failed to open snapshot for " + saveName + ", code=" + openSnapshotResult.b().f());
        }

        return openSnapshotResult.b().f();
    }

    protected void onLoadDone (Integer statusCode)
    {

    }

    @Override
    protected Integer doInBackground(Void... params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        onLoadDone(result);
    }
}
