/*
 * Fetches saved-game metadata in the background. On the UI thread it turns that metadata into a
 * PGS_SAVEDGAME_LIST event whose list holds one object per snapshot with saveName, deviceName,
 * description and a formatted datetime. A failed listing only logs its status code, and the engine
 * gets no event.
 */
package com.calrelin.android.pixeltree;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.games.c_2;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import java.text.DateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SnapshotListTask extends AsyncTask<Void, Void, com.google.android.gms.games.snapshot.k> {
    final GamesManager manager;
    SnapshotListTask(GamesManager manager) {
        this.manager = manager;
    }
    protected com.google.android.gms.games.snapshot.k loadSnapshotList(Void... params)
    {
        return c_2.s.a(manager.client, false).a();
    }
 
    protected void handleSnapshotList (com.google.android.gms.games.snapshot.k result)
    {
		if (result.b().e()) {
			// success! continue with the snapshot
            try {
                JSONArray sList = new JSONArray();

                com.google.android.gms.games.snapshot.c list = result.c();

                for (int i=0; i < list.b(); i++) {

                    SnapshotMetadata smd = list.b(i);

                    // Formats with the device's default locale and time zone, and Date reads the
                    // long i() value as milliseconds since the epoch.
                    DateFormat dateFormat = DateFormat.getDateTimeInstance();
                    String formatedTime = dateFormat.format(new Date(smd.i()));

                    JSONObject sObj = new JSONObject();
                    sObj.put("saveName", smd.f());
                    // A null device name is replaced by the fixed label Android Device.
                    sObj.put("deviceName", ((smd.m()==null)? "Android Device" : smd.m()));
                    sObj.put("description", smd.h());
                    sObj.put("datetime", formatedTime);
                    sList.put(sObj);
                }
                // The buffer's a() is called once every entry has been copied into JSON, before
                // the event is sent.
                list.a();
                JSONObject jsonData = new JSONObject();
                jsonData.put("list", sList);

                manager.sendPlatformEvent("PGS_SAVEDGAME_LIST", jsonData);

            } catch (JSONException e) {
                // A JSON error drops the whole list, and no event is sent.
                e.printStackTrace();
            }

		} else {
			Log.e("PGSManager", "failed to list snapshots. code=" + result.b().f());
		}
    }

    @Override
    protected com.google.android.gms.games.snapshot.k doInBackground(Void... params) {
        return loadSnapshotList(params);

    }

    @Override
    protected void onPostExecute(com.google.android.gms.games.snapshot.k result) {
        handleSnapshotList(result);
    }
}
