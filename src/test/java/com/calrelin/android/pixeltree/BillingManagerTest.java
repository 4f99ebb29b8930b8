/*
 * Checks BillingManager against the static store in IabHelper, where SMALL is listed at $0.99 but
 * not owned and LARGE is owned but unlisted. Each test waits for the inventory before it sends iab
 * commands through jniHelperCall. Orders reach the engine as PROC_IAB_ORDER events and failures as
 * BUY_CASH_FAIL events.
 */
package com.calrelin.android.pixeltree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.vending.billing.util.IabHelper;
import com.calrelin.android.GameTestBase;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class BillingManagerTest extends GameTestBase {
    static final String SMALL = "pixeltree.px_pack_small";
    static final String LARGE = "pixeltree.px_pack_large";

    private BillingManager startStore() throws Exception {
        IabHelper.listProduct(SMALL, "$0.99");
        IabHelper.markBought(LARGE);
        startGame();
        await(() -> activity.billingManager.hasInventory());
        return activity.billingManager;
    }

    @Test
    public void setupFetchesTheInventoryAndSendsOwnedPurchases() throws Exception {
        BillingManager billing = startStore();
        assertTrue(billing.setupDone);
        // The owned LARGE purchase is sent once setup finishes, with its order id and original
        // JSON taken from the inventory.
        JSONObject order = events("PROC_IAB_ORDER").get(0);
        assertEquals(LARGE, order.getString("productID"));
        assertEquals(billing.inventory.getPurchase(LARGE).getOrderId(), order.getString("orderID"));
        assertEquals(billing.inventory.getPurchase(LARGE).getOriginalJson(), order.getString("orgjs"));

        shadowOf(activity).callOnActivityResult(GameActivity.IAB_REQUEST_CODE, 0, null);
        // The second line under the onActivityResult tag must report that handling the purchase
        // request code finished.
        assertTrue(ShadowLog.getLogsForTag("onActivityResult").get(1).msg.endsWith("handleActivityResult done"));
        controller.pause().stop().destroy();
        // Cleared so the base class does not destroy the activity again; destroying it disposes
        // billing and drops its helper.
        controller = null;
        assertNull(billing.helper);
    }

    @Test
    public void productInfoIsFetchedOnRequestAndGivesPrices() throws Exception {
        BillingManager billing = startStore();
        assertEquals("{\"priceTag\":\"$0.99\"}", call("{\"cmd\":\"iabGetProductPriceTag\",\"params\":{\"productID\":\"" + SMALL + "\"}}"));
        // LARGE is owned but has no listed price, so its tag is empty.
        assertEquals("{\"priceTag\":\"\"}", call("{\"cmd\":\"iabGetProductPriceTag\",\"params\":{\"productID\":\"" + LARGE + "\"}}"));

        // With the inventory dropped, the manager reports not ready and empty prices until
        // iabQueryProductInfo fetches it again in the background.
        billing.inventory = null;
        assertEquals("{\"ready\":false}", call("{\"cmd\":\"iabIsProductInfoReady\"}"));
        assertEquals("{\"priceTag\":\"\"}", call("{\"cmd\":\"iabGetProductPriceTag\",\"params\":{\"productID\":\"" + SMALL + "\"}}"));
        call("{\"cmd\":\"iabQueryProductInfo\"}");
        await(() -> call("{\"cmd\":\"iabIsProductInfoReady\"}").equals("{\"ready\":true}"));
        assertEquals("$0.99", billing.getPrice(SMALL));
    }

    @Test
    public void purchaseFailsUnlessBoughtAndNeedsSetup() throws Exception {
        BillingManager billing = startStore();
        call("{\"cmd\":\"iabPurchaseProduct\",\"params\":{\"productID\":\"" + SMALL + "\"}}");
        // SMALL is not bought in the store, so the flow fails as cancelled.
        assertTrue(events("BUY_CASH_FAIL").get(0).getBoolean("cancelled"));

        IabHelper.markBought(SMALL);
        call("{\"cmd\":\"iabPurchaseProduct\",\"params\":{\"productID\":\"" + SMALL + "\"}}");
        // The index is 1 because the owned LARGE order from setup is index 0; the new purchase
        // stays pending until it is finished.
        JSONObject order = events("PROC_IAB_ORDER").get(1);
        assertEquals(SMALL, order.getString("productID"));
        assertEquals("{\"rn\":\"TEST_TICKET\"}", order.getString("jsonPayload"));
        assertTrue(billing.pendingPurchases.containsKey(SMALL));

        // With setup marked as not done, the purchase fails with billNotAvail instead.
        billing.setupDone = false;
        call("{\"cmd\":\"iabPurchaseProduct\",\"params\":{\"productID\":\"" + SMALL + "\"}}");
        assertTrue(events("BUY_CASH_FAIL").get(1).getBoolean("billNotAvail"));
    }

    @Test
    public void finishPurchaseConsumesFromInventoryOrPending() throws Exception {
        BillingManager billing = startStore();
        // A purchase found in the inventory is consumed and leaves it, and one held only in
        // pendingPurchases is removed from there. A product in neither place is only logged.
        call("{\"cmd\":\"iabFinishPurchase\",\"params\":{\"productID\":\"" + LARGE + "\"}}");
        assertFalse(billing.inventory.hasPurchase(LARGE));

        IabHelper.markBought(SMALL);
        call("{\"cmd\":\"iabPurchaseProduct\",\"params\":{\"productID\":\"" + SMALL + "\"}}");
        call("{\"cmd\":\"iabFinishPurchase\",\"params\":{\"productID\":\"" + SMALL + "\"}}");
        assertFalse(billing.pendingPurchases.containsKey(SMALL));

        call("{\"cmd\":\"iabFinishPurchase\",\"params\":{\"productID\":\"unknown\"}}");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MainActivity");
        assertEquals("Purchase to consume doesn't exists unknown", logs.get(logs.size() - 1).msg);
    }
}
