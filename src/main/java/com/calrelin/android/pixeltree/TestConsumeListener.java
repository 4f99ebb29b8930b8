/*
 * Logs, under the tag "MainActivity", whether consuming a test purchase succeeded, naming the
 * purchase's SKU and, on failure, the result as well.
 */
package com.calrelin.android.pixeltree;

import android.util.Log;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

class TestConsumeListener implements IabHelper.OnConsumeFinishedListener {
    final IabSetupListener setupListener;

    TestConsumeListener( IabSetupListener setupListener )
    {
        this.setupListener = setupListener;
    }

    public void onConsumeFinished(Purchase purchase, IabResult result) {
        if (result.isSuccess()) {
            Log.i("MainActivity", "Test purchase consumed " + purchase.getSku() );
        } else {
            // The SKU is read on failure too, so this listener expects to be handed a non-null
            // purchase whatever the result.
            Log.e("MainActivity", "Test purchase consume failed " + purchase.getSku() + " - " + result );
        }
    }
}
