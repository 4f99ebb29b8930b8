/*
 * Connects the game activity to the Google Play Games client. buildClient builds the client with
 * this object registered for its connection callbacks, and sign-in resolution runs through the
 * failure callback and handleSignInResult. Achievement keys from the game are translated through
 * achievementIds, and keys with no entry are ignored. Saved-game work runs in AsyncTask subclasses
 * that call back into performSave, resolveSnapshot and listSavedGames, and each result reaches the
 * engine as a platform event. buildClient must run before onStart, onStop or the callbacks, since
 * each of them dereferences client.
 */
package com.calrelin.android.pixeltree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.calrelin.android.engine.DirectorJNI;
import com.calrelin.android.pixeltree.release.pj.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.api.t;
import com.google.android.gms.games.c_2;
import com.google.android.gms.games.snapshot.Snapshot;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

public class GamesManager implements q, r
{
	private GameActivity activity;
	com.google.android.gms.common.api.n client;
 
   /*
    * True while a sign-in resolution is in progress.
    */
    private boolean mResolving = false;
    
    /**
     * Cleared in handleSignInResult and in the failure callback. Nothing in this class sets it to
     * true.
     */
    private boolean mSignInRequested = false;
    
   
    /**
     * Allows one automatic resolution. The first handled connection failure clears it, so later
     * failures start none unless mSignInRequested is set.
     */
    private boolean mAutoResolve = true;
    
	/**
	 * Maps the game's achievement keys to the ids passed to the achievement calls. A key with no
	 * entry is skipped silently by unlockAchievement and incrementAchievement.
	 */
	HashMap<String, String> achievementIds;
	
    public GamesManager(GameActivity activity)
    {
        this.activity = activity;
                
        achievementIds = new HashMap<String, String>();
        achievementIds.put("ACH_LV_2", "ACHIEVEMENT_ID_1");
        achievementIds.put("ACH_LV_10", "ACHIEVEMENT_ID_2");

        achievementIds.put("ACH_PX_GEN_10", "ACHIEVEMENT_ID_3");
        achievementIds.put("ACH_PX_GEN_20", "ACHIEVEMENT_ID_4");

        achievementIds.put("ACH_CONSUME_PX_1K", "ACHIEVEMENT_ID_5");
        achievementIds.put("ACH_CONSUME_PX_50K", "ACHIEVEMENT_ID_6");
        achievementIds.put("ACH_CONSUME_PX_1M", "ACHIEVEMENT_ID_7");

        achievementIds.put("ACH_HAVE_SAME_FAM_2", "ACHIEVEMENT_ID_8");
        achievementIds.put("ACH_HAVE_SAME_FAM_10", "ACHIEVEMENT_ID_9");
        achievementIds.put("ACH_HAVE_SAME_FAM_50", "ACHIEVEMENT_ID_10");

        achievementIds.put("ACH_AREA_CLEAR_2", "ACHIEVEMENT_ID_11");

        achievementIds.put("ACH_MAKE_TREEOBJ_10", "ACHIEVEMENT_ID_12");
        achievementIds.put("ACH_MAKE_TREEOBJ_100", "ACHIEVEMENT_ID_13");
        achievementIds.put("ACH_MAKE_TREEOBJ_1K", "ACHIEVEMENT_ID_14");

        achievementIds.put("ACH_MAKE_FAMILY_5", "ACHIEVEMENT_ID_15");
        achievementIds.put("ACH_MAKE_FAMILY_50", "ACHIEVEMENT_ID_16");
        achievementIds.put("ACH_MAKE_FAMILY_500", "ACHIEVEMENT_ID_17");
        
        achievementIds.put("ACH_CRAFT_TREEOBJ_3", "ACHIEVEMENT_ID_18");
        achievementIds.put("ACH_CRAFT_TREEOBJ_30", "ACHIEVEMENT_ID_19");
        achievementIds.put("ACH_CRAFT_TREEOBJ_300", "ACHIEVEMENT_ID_20");
        
    }

    /**
     * Runs entirely on the calling thread, namely SnapshotSaveTask's background thread. It returns
     * 0 when not connected, the commit status when a snapshot was resolved, or otherwise the
     * status of the first open.
     */
    final Integer performSave(String saveName, String dataStr, String description)
    {
            if (!isConnected()) {
                Log.e("PGSManager", "mGoogleApiClient not connected");
                return 0;
            }    	
    	
 		com.google.android.gms.games.snapshot.l openSnapshotResult =
    				c_2.s.a(
                            client, saveName, true)
                            .a();
 		// Conflicts are settled before writing. A null result means the open failed or a conflict
 		// persisted through three tries.
 		Snapshot snapshot = resolveSnapshot(openSnapshotResult, 0);
    	
    	if (snapshot != null)
    	{
    		int commitStatus = 0; //STATUS_OK
    		try {
				// The text is stored as UTF-8 bytes. If encoding throws, commitStatus stays 0 and
				// the method reports 0.
				commitStatus = writeSnapshot(snapshot, dataStr.getBytes("UTF-8"), description).a().b().f();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
    		return commitStatus;
    	}
    	else
    	{
    		Log.e("PGSManager", "failed to open snapshot for " + saveName + ", code=" + openSnapshotResult.b().f());
    		// This reports the status of the first open, so after an unresolved conflict the
    		// caller sees the conflict code rather than the status of the last retry.
    		return openSnapshotResult.b().f();
    	}
    	
    }
	
	/**
	 * Sets the data bytes on the snapshot's contents and builds a metadata change carrying
	 * description, then passes both to the commit call. performSave reads the commit status from
	 * the returned result.
	 */
	private t<com.google.android.gms.games.snapshot.i> writeSnapshot(Snapshot snapshot,
			byte[] data, String description) {
    		// Set the data payload for the snapshot
		snapshot.b().a(data);
	
		com.google.android.gms.games.snapshot.d metadataChange = new com.google.android.gms.games.snapshot.e()
		.a(description)
		.a();
	
		return c_2.s.a(client, snapshot, metadataChange);
	}
	
	private Context getContext()
	{
		return activity;
	}
	
	
	private boolean isConnected()
	{
		if (client == null)
    		return false;
		return client.d();
	}
	
    /**
     * Recursive, with tries counting attempts including this one; callers pass 0. Status 0 and
     * 4002 return the opened snapshot, and 4004 picks a version and resubmits it. Example: the
     * calls run with tries 1, 2 and 3, and a third consecutive conflict logs an error and returns
     * null. Any other status also returns null.
     */
    Snapshot resolveSnapshot(com.google.android.gms.games.snapshot.l openSnapshotResult, int tries)
    {
    	Snapshot returnSnapshot = null;
    	++tries;
		// Check the result of the open operation
    	
    	int opStatus = openSnapshotResult.b().f();
    	Log.i ("PGSManager", "Save Result status: " + opStatus);
    	
		if (opStatus == 0) {
			returnSnapshot = openSnapshotResult.c();
		}
		else if (opStatus == 4002)
		{
			returnSnapshot = openSnapshotResult.c();
		}
		else if (opStatus == 4004)
		{
			// Snapshot in conflict state
			Snapshot snapshot = openSnapshotResult.c();
			Snapshot conflictSnapshot = openSnapshotResult.e();
			
			Snapshot resolvedSnapshot;

			//Keep the most recently modified snapshot
			
			if (snapshot.a().i() >= 
				conflictSnapshot.a().i())
				resolvedSnapshot = snapshot;
			else
				resolvedSnapshot = conflictSnapshot;
				
			//Send to snapshot to resolve the conflict
			com.google.android.gms.games.snapshot.l resolveSnapshotResult =
	                   c_2.s.a(
				 					   client, openSnapshotResult.d(), resolvedSnapshot)
				 					   .a();
			
			if (tries <  3) //Try 3 times then not repeat
				return resolveSnapshot( resolveSnapshotResult, tries);
			else
				Log.e ("PGSManager", "Could not resolve snapshot conflicts");
		}
		return returnSnapshot;   	
    }

   /**
    * Called when we are disconnected from Google Play Games Services. 
    */
   @Override
   public void a(int cause) {
      Log.d("PGSManager", "onConnectionSuspended(): attempting to connect");
      // Makes the same client.b() call that onStart and a successful sign-in make.
      client.b();
   }

   void handleSignInResult(int requestCode, int resultCode, Intent intent)
   {
	   // Only results carrying SIGN_IN_REQUEST_CODE are acted on, so the activity can pass every
	   // result here. Either outcome clears both flags. RESULT_OK calls client.b() again, and any
	   // other code is passed to a helper together with the signin_other_error string.
	   if (requestCode == SIGN_IN_REQUEST_CODE)
	   {
		   mSignInRequested = false;
		   mResolving = false;
		   if (resultCode == Activity.RESULT_OK)
		   {
			   client.b();
		   }
		   else
		   {
			   //Handles other cases as before
			   com.google.a.a.a.a_2.a(activity, requestCode, resultCode, R.string.signin_other_error);
		   }
	   }
	   
   }
   
   static final int SIGN_IN_REQUEST_CODE = 9001; //Request code of the sign-in resolution.
   
   /**
    * Called when we successfully obtain a connection to Google Play Games Services, 
    * and are ready to accept and send updates. 
    */
   @Override
   public void a(Bundle connectionHint)
   {
      Log.d("PGSManager", "onConnected(): connected to Google APIs");	    
   }
  
   /**
    * Called when we are unable to establish a connection to Google Play Games Services. 
    */
   @Override
   public void a(ConnectionResult result) {
      Log.d("PGSManager", "onConnectionFailed(): attempting to resolve");
      
      // Failures that arrive while a resolution is pending are ignored, so overlapping failures
      // start only one resolution.
      if (mResolving) {
          Log.d("PGSManager", "onConnectionFailed(): already resolving");
          return;
       }  
       
       if (mSignInRequested || mAutoResolve)
       {
    	   // The flags are cleared before the resolution call, so even if that call fails, only
    	   // one automatic attempt is ever made.
    	   mAutoResolve = false;
    	   mSignInRequested = false;
    	   mResolving = true;
    	   if (!com.google.a.a.a.a_2.a(activity, client, result, SIGN_IN_REQUEST_CODE, getContext().getString(R.string.signin_other_error)))
           {
             // A false return clears mResolving at once, so the next failure is not ignored. It
             // still only resolves if a flag has been set again.
             mResolving = false;
      
           }
       }     	
   }

    public void unlockAchievement(String ach) {
        // Without a connection, the request is logged and dropped, not queued.
        if (!isConnected()) {
            Log.e ("PGSManager", "mGoogleApiClient not connected");
        }
        else
        {
            if (achievementIds.containsKey(ach))
            {
                String id = achievementIds.get(ach);
                c_2.g.a(client, id);
            }
        }
    }

    public void incrementAchievement(String ach, int steps) {
        if (!isConnected()) {
            Log.e ("PGSManager", "mGoogleApiClient not connected");
        } else {
            // check if this achievemnt has an id
            if (achievementIds.containsKey(ach)) {
                String id = achievementIds.get(ach);
                // steps is passed through unchanged; no range check happens here.
                c_2.g.a(client, id, steps);
            }
        }
    }
    
    public void saveGame(final String saveName, final String dataStr, final String description) {
		 (new SnapshotSaveTask(this, saveName, dataStr, description)).execute();
    }

    void sendPlatformEvent(String evtName, JSONObject jsonData) {
        DirectorJNI.enqueuePlatformEvent(activity.platform, activity.getApplicationContext(), evtName, jsonData);
    }

    public static final int RC_UNUSED = 5001;

    /*
     * RC_UNUSED : This is an activity request code that is not used. Every time that
     * startActivityForResult is called, a request code must be supplied. If you
     * aren't actually using the request code, just pass in a unique code that won't be
     * used by your code (for example, use 5001).
     */
    public boolean showAchievements() {
        boolean success = false;
        if (isConnected()) {
            Intent achIntent = c_2.g.a(client);
            // Returns false without starting anything when not connected, so the caller can react.
            activity.startActivityForResult(achIntent, RC_UNUSED);
            success = true;
        }

        return success;
    }

    public void listSavedGames() {
        if (!isConnected()) {
            Log.e("PGSManager", "mGoogleApiClient not connected");
        } else {
            // Also reached from SnapshotSaveTask after a save and from SnapshotDeleteTask after
            // deleting, so the engine receives a fresh PGS_SAVEDGAME_LIST.
            new SnapshotListTask(this).execute();
        }
    }

    public void loadSavedGame(final String saveName) {
        if (!isConnected()) {
            Log.e("PGSManager", "mGoogleApiClient not connected");
        } else {
            new SnapshotLoadTask(this, saveName).execute();
        }
    }

    public void deleteAllSavedGames()
    {
        if (!isConnected()) {
            Log.e("PGSManager", "mGoogleApiClient not connected");
        } else {
            new SnapshotDeleteTask(this).execute();
        }
    }



    public void buildClient()
    {
        // Registers this object for both callback interfaces and adds two members of the games
        // class and two of the drive class before building. This must run before onStart.
        client = new com.google.android.gms.common.api.o(activity).a ( (q)this )
                .a((r)this)
                .a(c_2.c)
                .a(c_2.b)
                .a(com.google.android.gms.drive.a_2.f)
                .a(com.google.android.gms.drive.a_2.c)
                .b();

    }

    public void onStart() {
        Log.d("PGSManager", "onStart(): connecting");
        // Paired with onStop; both assume buildClient has already set client.
        client.b();
    }

    public void onStop() {
        Log.d("PGSManager", "onStop(): disconnecting");
        client.c();
    }


}
