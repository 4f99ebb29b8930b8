/*
 * Runs GamesManager.performSave off the UI thread. When the status is 0, it refreshes the engine's
 * saved-game list through listSavedGames; any other status ends the task without an event.
 */
package com.calrelin.android.pixeltree;

import android.os.AsyncTask;

class SnapshotSaveTask extends AsyncTask<Void, Void, Integer> {
    final GamesManager manager;
    final String saveName;
    final String data;
    final String description;
    SnapshotSaveTask(GamesManager manager, String saveName, String data, String description) {
        this.manager = manager;
        this.saveName = saveName;
        this.data = data;
        this.description = description;
    }
    protected Integer saveInBackground(Void... params) {
        return manager.performSave(saveName, data, description);
    }

    protected void onSaveResult (Integer statusCode)
    {
        // performSave also returns 0 when not connected, and in that case listSavedGames only logs
        // the missing connection.
        if (statusCode==0)
            manager.listSavedGames();
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return saveInBackground(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        onSaveResult(result);
    }
}
