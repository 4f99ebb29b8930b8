/*
 * Sends JSON commands through PlatformContext.jniHelperCall and checks the answers, the intents
 * and dialogs they start, the log lines written for analytics and reward-video calls, and the
 * platform events queued back to the engine. A command is an object with a "cmd" name and an
 * optional "params" object, and the answer comes back as JSON text.
 */
package com.calrelin.android.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.calrelin.android.GameTestBase;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

public class PlatformContextTest extends GameTestBase {
    @Before
    public void start() {
        startGame();
    }

    @Test
    public void jniHelperCallAnswersCommandsAndAnEmptyStringForBadInput() {
        // jni_test echoes its param under "test_echo". Input that is not JSON, that lacks "cmd",
        // or that lacks the params a known command reads gives an empty string, while an unknown
        // command gives an empty object.
        assertEquals("{\"test_echo\":\"hi\"}", call("{\"cmd\":\"jni_test\",\"params\":{\"echo\":\"hi\"}}"));
        assertEquals("", call("not json"));
        assertEquals("", call("{\"params\":{\"echo\":\"hi\"}}"));
        assertEquals("", call("{\"cmd\":\"jni_test\"}"));
        assertEquals("{}", call("{\"cmd\":\"unknown\"}"));
    }

    @Test
    public void getDeviceNameJoinsMakerAndModelOnce() {
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("Pixel 9");
        // Maker and model are joined with a space. When the model already starts with the maker,
        // as "samsung SM-G990" does, the maker is not repeated and its first letter is
        // upper-cased, giving "Samsung SM-G990".
        assertEquals("{\"value\":\"Google Pixel 9\"}", call("{\"cmd\":\"getDeviceName\"}"));
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("samsung SM-G990");
        assertEquals("{\"value\":\"Samsung SM-G990\"}", call("{\"cmd\":\"getDeviceName\"}"));
    }

    @Test
    public void openURLStartsABrowserView() {
        call("{\"cmd\":\"openURL\",\"params\":{\"url\":\"https://example.com/pixeltree\"}}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/pixeltree", intent.getDataString());
    }

    private AlertDialog openTextInput() {
        call("{\"cmd\":\"openTextInput\",\"params\":{\"title\":\"Name\",\"msg\":\"Name your tree\",\"okBtn\":\"OK\","
                + "\"cancelBtn\":\"Cancel\",\"defaultText\":\"Oak\",\"placeHolder\":\"tree\",\"tag\":\"treeName\",\"maxLength\":12}}");
        // Runs the queued main-thread work, so the dialog exists before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Checks the event count, and that the newest event carries the dialog's default text and its
     * tag.
     */
    private static void assertTextInputEvents(String eventName, int count) throws Exception {
        List<JSONObject> events = events(eventName);
        assertEquals(count, events.size());
        assertEquals("Oak", events.get(count - 1).getString("text"));
        assertEquals("treeName", events.get(count - 1).getString("tag"));
    }

    @Test
    public void textInputButtonsGiveDoneOrCancel() throws Exception {
        AlertDialog dialog = openTextInput();
        assertTrue(dialog.isShowing());
        assertEquals("Name your tree", shadowOf(dialog).getMessage().toString());
        EditText edit = (EditText) shadowOf(dialog).getView();
        assertEquals("Oak", edit.getText().toString());
        // maxLength becomes the first input filter on the edit field.
        assertEquals(12, ((InputFilter.LengthFilter) edit.getFilters()[0]).getMax());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTextInputEvents("TEXT_INPUT_DONE", 1);

        openTextInput().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTextInputEvents("TEXT_INPUT_CANCEL", 1);

        // a touch outside the dialog cancels it
        dialog = openTextInput();
        // Brings the cancel count to 2; the earlier cancel event stays in the log.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTextInputEvents("TEXT_INPUT_CANCEL", 2);
    }

    @Test
    public void textInputKeysGiveDoneOrCancelAndCloseDismisses() throws Exception {
        AlertDialog dialog = openTextInput();
        // Enter acts as the positive button and Back as the negative one, and each closes the
        // dialog without the looper having to idle.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(dialog.isShowing());
        assertTextInputEvents("TEXT_INPUT_DONE", 1);

        dialog = openTextInput();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertTextInputEvents("TEXT_INPUT_CANCEL", 1);

        dialog = openTextInput();
        call("{\"cmd\":\"closeTextInput\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // closeTextInput dismisses the dialog without queuing either event, so both counts stay at
        // 1.
        assertEquals(1, events("TEXT_INPUT_DONE").size());
        assertEquals(1, events("TEXT_INPUT_CANCEL").size());
    }

    @Test
    public void quitAppFinishesTheActivity() {
        call("{\"cmd\":\"quitApp\"}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logEventGivesNameValueAndParametersToAppEvents() {
        call("{\"cmd\":\"logEvent\",\"params\":{\"eventName\":\"level_up\"}}");
        call("{\"cmd\":\"logEvent\",\"params\":{\"eventName\":\"buy\",\"valueToSum\":2.5}}");
        call("{\"cmd\":\"logEvent\",\"params\":{\"eventName\":\"buy\",\"valueToSum\":2.5,"
                + "\"evtParams\":{\"item\":\"seed\",\"count\":\"3\"}}}");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppEventsLogger");
        assertEquals("logEvent level_up", logs.get(0).msg);
        assertEquals("logEvent buy", logs.get(1).msg);
        // A missing valueToSum is left out of the line. The parameters follow the value as
        // key=value pairs, and here count comes before item although item comes first in the JSON.
        assertEquals("logEvent buy 2.5 count=3 item=seed", logs.get(2).msg);
    }

    @Test
    public void loadFileFromURLSavesTheFileOrFails() throws Exception {
        File source = File.createTempFile("download", ".bin");
        // 3000 bytes cycling through every byte value, so a dropped or reordered chunk would fail
        // the comparison.
        byte[] bytes = new byte[3000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        Files.write(source.toPath(), bytes);
        activity.platform.loadFileFromURL(activity, source.toURI().toString(), "saved.bin");
        // The download finishes on another thread and reports back by event, so the test waits for
        // it.
        await(() -> events("FILE_URL_SAVED").size() == 1);
        assertEquals("saved.bin", events("FILE_URL_SAVED").get(0).getString("filePath"));
        try (FileInputStream in = activity.openFileInput("saved.bin")) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // A missing source yields a failure event that names the URL rather than the target file.
        activity.platform.loadFileFromURL(activity, "file:/no/such/file", "missing.bin");
        await(() -> events("FILE_URL_SAVE_FAILED").size() == 1);
        assertEquals("file:/no/such/file", events("FILE_URL_SAVE_FAILED").get(0).getString("url"));
    }

    @Test
    public void rewardVideoPlaysThroughHeyzap() {
        // Checks the reward-video calls against the log lines they write; opening the debug view
        // logs the activity it is started from.
        assertTrue(activity.platform.isHeyzapRewardVideoAvail("daily"));
        assertTrue(activity.platform.heyzapPlayRewardVideo("daily"));
        activity.platform.heyzapOpenDebug();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Heyzap");
        assertEquals("display reward video daily", logs.get(0).msg);
        assertEquals("startTestActivity GameActivity", logs.get(1).msg);
    }
}
