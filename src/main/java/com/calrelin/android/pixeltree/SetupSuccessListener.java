/*
 * Marks the billing manager's setup as done when setup succeeds. A failed result leaves setupDone
 * unchanged and starts no further work.
 */
package com.calrelin.android.pixeltree;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;

class SetupSuccessListener implements IabHelper.OnIabSetupFinishedListener {
    final BillingManager manager;

    SetupSuccessListener( BillingManager manager )
    {
        this.manager = manager;
    }

    @Override
    public void onIabSetupFinished(IabResult result)
    {
        if (result.isSuccess()) {
            manager.setupDone = true;
        }
    }
}
