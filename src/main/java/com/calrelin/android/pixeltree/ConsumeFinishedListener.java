/*
 * Handles the result of consuming a purchase. On success it removes the product from the billing
 * manager's stored inventory or, failing that, from its pending-purchase map, so the manager no
 * longer lists it. On failure it only logs.
 */
package com.calrelin.android.pixeltree;

import android.util.Log;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

class ConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {
    final BillingManager manager;

    ConsumeFinishedListener( BillingManager manager )
    {
        this.manager = manager;
    }

    public void onConsumeFinished(Purchase purchase, IabResult result) {

        if (result.isSuccess()) {
            Log.i("MainActivity", "Purchase Consumed " + purchase.getOrderId() + " - " + purchase.getSku() );
            //If the purchase exists in inventory, it doesn't exists anymore after the consume.
            if (manager.inventory.hasPurchase(purchase.getSku()))
                manager.inventory.erasePurchase(purchase.getSku());
            else
            {
                // This is checked only when the inventory lacks the SKU, so a purchase listed in
                // both places is removed from the inventory alone.
                if (manager.pendingPurchases.containsKey(purchase.getSku()))
                {
                    manager.pendingPurchases.remove(purchase.getSku());
                }
            }
        } else {
            Log.e("MainActivity", "Consumed Failed" + purchase.getOrderId() + " - " + purchase.getSku() );
        }
    }
}
