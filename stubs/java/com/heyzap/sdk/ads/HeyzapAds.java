/* Stand-in for Heyzap's ads SDK: opening its test activity only logs (tag "Heyzap"). */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class HeyzapAds {
    static final String TAG = "Heyzap";

    public static void startTestActivity(Activity activity) {
        Log.i(TAG, "startTestActivity " + activity.getClass().getSimpleName());
    }
}
