/*
 * Checks GamesManager against the games service reached through its client. Without an account,
 * sign-in goes through a resolution activity; game achievement ids map to service ids; saved games
 * are saved, listed, loaded, cleared and merged on conflict. Commands go through jniHelperCall,
 * and saved-game results come back as PGS_SAVEDGAME events, so those tests wait for them.
 */
package com.calrelin.android.pixeltree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;

import com.calrelin.android.GameTestBase;
import com.calrelin.android.pixeltree.release.pj.R;
import com.google.android.gms.games.c_2;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.e;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class GamesManagerTest extends GameTestBase {
    /**
     * Builds the activity without adding an account, so sign-in fails and the first activity
     * started for a result is its resolution.
     */
    private ShadowActivity.IntentForResult startWithoutAccount() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void signInFailureIsResolvedAndOkReconnects() {
        ShadowActivity.IntentForResult resolution = startWithoutAccount();
        assertEquals(GamesManager.SIGN_IN_REQUEST_CODE, resolution.requestCode);
        assertFalse(activity.gamesManager.client.d());
        // A further client.b() call starts no second resolution.
        activity.gamesManager.client.b();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        addGoogleAccount();
        // RESULT_OK on the resolution, with an account now present, turns client.d() true.
        shadowOf(activity).receiveResult(resolution.intent, Activity.RESULT_OK, null);
        assertTrue(activity.gamesManager.client.d());

        activity.gamesManager.client.c();
        activity.gamesManager.a(1);
        assertTrue(activity.gamesManager.client.d());
    }

    @Test
    public void signInCancelledShowsTheError() {
        ShadowActivity.IntentForResult resolution = startWithoutAccount();
        shadowOf(activity).receiveResult(resolution.intent, Activity.RESULT_CANCELED, null);
        // A cancelled resolution leaves client.d() false and shows the generic sign-in error
        // string in an alert.
        assertFalse(activity.gamesManager.client.d());
        assertEquals(activity.getString(R.string.signin_other_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void achievementsAreShownUnlockedAndIncremented() {
        startGame();
        com.google.android.gms.games.internal.c_2 server = c_2.a(activity.gamesManager.client);
        assertEquals("{\"success\":true}", call("{\"cmd\":\"pgsShowAchieveUI\"}"));
        ShadowActivity.IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
        // The achievements screen is started under RC_UNUSED, with the intent action that the
        // service offers.
        assertEquals(GamesManager.RC_UNUSED, shown.requestCode);
        assertEquals(server.r().getAction(), shown.intent.getAction());

        // ACH_LV_2, ACH_LV_10, ACH_PX_GEN_10 and ACH_PX_GEN_20 map to ACHIEVEMENT_ID_1 through _4
        // in that order. Without progress, a step of 100 unlocks and 99 does not. With progress,
        // steps add up, so 3 plus 4 gives 7 and 0 adds nothing. ACH_NONE unlocks nothing under
        // that name.
        call("{\"cmd\":\"pgsReportAchieve\",\"params\":{\"achieveID\":\"ACH_LV_2\",\"progress\":false,\"step\":100}}");
        call("{\"cmd\":\"pgsReportAchieve\",\"params\":{\"achieveID\":\"ACH_LV_10\",\"progress\":false,\"step\":99}}");
        call("{\"cmd\":\"pgsReportAchieve\",\"params\":{\"achieveID\":\"ACH_PX_GEN_10\",\"progress\":true,\"step\":3}}");
        call("{\"cmd\":\"pgsReportAchieve\",\"params\":{\"achieveID\":\"ACH_PX_GEN_10\",\"progress\":true,\"step\":4}}");
        call("{\"cmd\":\"pgsReportAchieve\",\"params\":{\"achieveID\":\"ACH_PX_GEN_20\",\"progress\":true,\"step\":0}}");
        call("{\"cmd\":\"pgsReportAchieve\",\"params\":{\"achieveID\":\"ACH_NONE\",\"progress\":false,\"step\":100}}");
        assertTrue(server.isUnlocked("ACHIEVEMENT_ID_1"));
        assertFalse(server.isUnlocked("ACHIEVEMENT_ID_2"));
        assertEquals(7, server.getSteps("ACHIEVEMENT_ID_3"));
        assertEquals(0, server.getSteps("ACHIEVEMENT_ID_4"));
        assertFalse(server.isUnlocked("ACH_NONE"));

        controller.pause().stop();
        // After stop the manager answers success false and drops reports, so ACHIEVEMENT_ID_2
        // stays locked.
        assertEquals("{\"success\":false}", call("{\"cmd\":\"pgsShowAchieveUI\"}"));
        call("{\"cmd\":\"pgsReportAchieve\",\"params\":{\"achieveID\":\"ACH_LV_10\",\"progress\":false,\"step\":100}}");
        assertFalse(server.isUnlocked("ACHIEVEMENT_ID_2"));
    }

    @Test
    public void savedGamesAreSavedListedLoadedAndCleared() throws Exception {
        startGame();
        // saveData is JSON text held inside a string, hence the double escaping. A save is
        // followed by a list event without one being asked for.
        call("{\"cmd\":\"pgsSaveGame\",\"params\":{\"saveName\":\"slot1\",\"saveData\":\"{\\\"lv\\\":3}\",\"saveDesc\":\"Level 3\"}}");
        await(() -> events("PGS_SAVEDGAME_LIST").size() == 1);
        JSONObject save = events("PGS_SAVEDGAME_LIST").get(0).getJSONArray("list").getJSONObject(0);
        assertEquals("slot1", save.getString("saveName"));
        assertEquals("Level 3", save.getString("description"));
        // deviceName comes from Build.MODEL; datetime must be filled, but its format is not
        // checked.
        assertEquals(Build.MODEL, save.getString("deviceName"));
        assertFalse(save.getString("datetime").isEmpty());

        call("{\"cmd\":\"pgsLoadGame\",\"params\":{\"saveName\":\"slot1\"}}");
        await(() -> events("PGS_SAVEDGAME_LOADED").size() == 1);
        assertEquals("{\"lv\":3}", events("PGS_SAVEDGAME_LOADED").get(0).getString("data"));

        call("{\"cmd\":\"pgsSaveGamesList\"}");
        await(() -> events("PGS_SAVEDGAME_LIST").size() == 2);
        call("{\"cmd\":\"pgsSaveGamesClear\"}");
        await(() -> events("PGS_SAVEDGAME_LIST").size() == 3);
        // Clearing removes every save, and the list event after it carries an empty array.
        assertEquals(new JSONArray().toString(), events("PGS_SAVEDGAME_LIST").get(2).getJSONArray("list").toString());
    }

    @Test
    public void conflictKeepsTheMostRecentSnapshot() throws Exception {
        startGame();
        com.google.android.gms.common.api.n client = activity.gamesManager.client;
        // Both snapshots of slot1 are opened before either is committed, so committing the second
        // conflicts with the first.
        Snapshot first = c_2.s.a(client, "slot1", true).a().c();
        Snapshot second = c_2.s.a(client, "slot1", true).a().c();
        first.b().a("first".getBytes());
        c_2.s.a(client, first, new e().a("first").a()).a();
        second.b().a("second".getBytes());
        c_2.s.a(client, second, new e().a("second").a()).a();

        call("{\"cmd\":\"pgsLoadGame\",\"params\":{\"saveName\":\"slot1\"}}");
        await(() -> events("PGS_SAVEDGAME_LOADED").size() == 1);
        // Loading resolves to the most recently written data, "second", and logs save status 4004.
        assertEquals("second", events("PGS_SAVEDGAME_LOADED").get(0).getString("data"));
        assertTrue(ShadowLog.getLogsForTag("PGSManager").stream().anyMatch(log -> log.msg.equals("Save Result status: 4004")));
        assertEquals(0, c_2.s.a(client, "slot1", false).a().b().f());
    }

    @Test
    public void savedGamesOnlyLogWhileNotConnected() {
        startGame();
        controller.pause().stop();
        call("{\"cmd\":\"pgsSaveGamesList\"}");
        call("{\"cmd\":\"pgsLoadGame\",\"params\":{\"saveName\":\"slot1\"}}");
        call("{\"cmd\":\"pgsSaveGamesClear\"}");
        // Each of the three commands logs the not-connected line once and queues no saved-game
        // event.
        assertEquals(3, ShadowLog.getLogsForTag("PGSManager").stream()
                .filter(log -> log.msg.equals("mGoogleApiClient not connected")).count());
        assertTrue(engineCalls().stream().noneMatch(c -> c.contains("PGS_SAVEDGAME")));
    }
}
