/*
 * Runs GameActivity through two full lifecycles and checks the exact sequence of engine calls,
 * from configuration and launch to each forwarded callback.
 */
package com.calrelin.android.pixeltree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.calrelin.android.GameTestBase;

import java.util.Arrays;

import org.junit.Test;

public class GameActivityTest extends GameTestBase {
    @Test
    public void startConfiguresAndLaunchesTheEngineAndFollowsTheLifecycle() {
        startGame();
        assertTrue(activity.gamesManager.client.d());
        assertTrue(activity.billingManager.setupDone);

        controller.pause().stop();
        assertFalse(activity.gamesManager.client.d());
        controller.restart().resume().pause().stop().destroy();
        controller = null;

        // These values assume language en, a zero time offset and version 1.0.0 with code 1.
        // onRestart appears only in the second pass, before onStart.
        assertEquals(Arrays.asList(
                "setSystemInfo " + Build.VERSION.SDK_INT,
                "setPlatformInDeviceConfig android",
                "setLangCodeInDeviceConfig en",
                "setTZSecondsFromGMTInDeviceConfig 0",
                "setDefaultFontInDeviceConfig sans-serif",
                "setVersionInBuildConfig 1 0 0 1",
                "launch",
                "onStart", "onResume", "onPause", "onStop",
                "onRestart", "onStart", "onResume", "onPause", "onStop"), engineCalls());
    }
}
