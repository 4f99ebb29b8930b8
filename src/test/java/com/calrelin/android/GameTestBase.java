/*
 * Base for Robolectric tests that start GameActivity through an ActivityController and then
 * inspect what reached the engine, which shows up as log lines under the tag "DCEngine". Helpers
 * read those lines back either raw or as parsed platform events, and await lets a test wait for
 * work that finishes on other threads. The static store in IabHelper is reset before each test,
 * and any activity still running is torn down after it.
 */
package com.calrelin.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;

import com.android.vending.billing.util.IabHelper;
import com.calrelin.android.pixeltree.GameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** Starts GameActivity as Android does, and reads what the engine stand-in received. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    @Before
    public void resetStore() {
        // IabHelper keeps its listed and bought products in static state, so without this reset
        // one test's store would carry into the next.
        IabHelper.reset();
    }

    @After
    public void finishActivity() {
        // Tests that destroy the activity themselves set controller to null, so it is not
        // destroyed twice.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    protected static void addGoogleAccount() {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("player@example.com", "com.google"));
    }

    /** Signed in to Play Games, created, started and resumed. */
    protected GameActivity startGame() {
        addGoogleAccount();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    protected String call(String json) {
        return activity.platform.jniHelperCall(activity, json);
    }

    protected static List<String> engineCalls() {
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DCEngine")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /** The values of the platform events named eventName that the engine received, in order. */
    protected static List<JSONObject> events(String eventName) throws JSONException {
        List<JSONObject> values = new ArrayList<JSONObject>();
        for (String call : engineCalls()) {
            // Only lines with this prefix are events. The rest of the line is one JSON object
            // whose "event" gives its name; if "value" is absent or not an object, the list gets a
            // null entry.
            if (call.startsWith("enqueuePlatformEvent ")) {
                JSONObject event = new JSONObject(call.substring("enqueuePlatformEvent ".length()));
                if (eventName.equals(event.getString("event"))) {
                    values.add(event.optJSONObject("value"));
                }
            }
        }
        return values;
    }

    /** Runs the main looper until the condition holds, for work that the app does on other threads. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            // Each pass first runs the work queued on the main looper, so results posted back from
            // other threads are delivered before the check. The condition is tested once more
            // after the 5-second deadline has passed, and only then does the assertion fail.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }
}
