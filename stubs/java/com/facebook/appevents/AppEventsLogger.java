/* Stand-in for Facebook's app events logger: it logs each event it is given (tag "AppEventsLogger") and sends nothing. */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public class AppEventsLogger {
    static final String TAG = "AppEventsLogger";

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i(TAG, "logEvent " + eventName);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        StringBuilder params = new StringBuilder();
        for (String key : new TreeSet<String>(parameters.keySet())) {
            params.append(' ').append(key).append('=').append(parameters.getString(key));
        }
        Log.i(TAG, "logEvent " + eventName + " " + valueToSum + params);
    }
}
