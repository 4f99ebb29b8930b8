/* Stand-in for the Play Games sign-in helper (BaseGameUtils): resolves a connection failure or shows the error. */
package com.google.a.a.a;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.n;

public final class a_2 {
    public static boolean a(Activity activity, n client, ConnectionResult result, int requestCode,
            String fallbackErrorMessage) {
        if (result.hasResolution()) {
            result.startResolutionForResult(activity, requestCode);
            return true;
        }
        // Shows the fallback at once; BaseGameUtils first tries Play services' error dialog.
        showAlert(activity, fallbackErrorMessage);
        return false;
    }

    public static void a(Activity activity, int requestCode, int resultCode, int errorDescription) {
        showAlert(activity, activity.getString(errorDescription));
    }

    static void showAlert(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
    }
}
