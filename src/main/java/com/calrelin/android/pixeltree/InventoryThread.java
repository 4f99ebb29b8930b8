/*
 * Background thread that copies the manager's SKU list and asks the billing helper for an
 * inventory of those products once setup has finished. It stores that inventory on the manager and
 * forwards each owned product as a purchase event.
 */
package com.calrelin.android.pixeltree;

import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;

import java.util.ArrayList;
import java.util.List;

class InventoryThread extends Thread
{
	final BillingManager manager;
    InventoryThread( BillingManager manager )
    {
        this.manager = manager;
    }
    public void run()
    {
        List<String> skus = new ArrayList<String>();
        for (int i=0 ; i < manager.getSkus().length; i++ )
        {
            skus.add(manager.getSkus()[i]);
        }
        // If setup has not completed, the thread ends without querying, and the manager's
        // inventory is left as it was.
        if (manager.setupDone) {
            try
            {
                Inventory inventory = manager.helper.queryInventory(true, skus);
                manager.inventory = inventory;
                for (int i=0; i < manager.getSkus().length ;i++ )
                {
                    if (inventory.hasPurchase(manager.getSkus()[i]))
                    {
                        Purchase purchase = inventory.getPurchase(manager.getSkus()[i]);
                        manager.sendPurchaseEvent(purchase);
                    }
                }

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
