/* Stand-in for Heyzap's reward videos: one is ready for every tag; showing it only logs (tag "Heyzap"). */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class IncentivizedAd {
    public static boolean isAvailable(String tag) {
        return true;
    }

    public static void display(Activity activity, String tag) {
        Log.i(HeyzapAds.TAG, "display reward video " + tag);
    }
}
