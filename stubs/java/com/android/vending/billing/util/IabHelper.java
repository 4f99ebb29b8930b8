/*
 * Stand-in for the Play billing helper and the Play Store behind it. Setup succeeds. The store
 * answers unpaid: it lists no product and holds no purchase until a test's own call lists a
 * product (listProduct) or marks one bought (markBought); a purchase flow on a product that is
 * not bought fails as cancelled by the user. It signs nothing and verifies nothing.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    // the store: listed prices, and the purchases the user paid for, owned until consumed
    private static final Map<String, String> listedPrices = new HashMap<String, String>();
    private static final Map<String, Purchase> owned = new HashMap<String, Purchase>();
    private static int nextOrder;

    private final OnIabPurchaseFinishedListener purchaseListener;
    private final int requestCode;
    private boolean disposed;

    public IabHelper(Context context, String base64PublicKey, OnIabPurchaseFinishedListener purchaseListener,
            int requestCode, String itemType) {
        this.purchaseListener = purchaseListener;
        this.requestCode = requestCode;
    }

    public static synchronized void listProduct(String sku, String price) {
        listedPrices.put(sku, price);
    }

    public static synchronized void markBought(String sku) {
        owned.put(sku, newPurchase(sku, ""));
    }

    public static synchronized void reset() {
        listedPrices.clear();
        owned.clear();
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        // Setup reports success at once on the caller's thread, whereas the library's helper binds
        // to the billing service and reports only after that service connects.
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // the store answers a purchase flow at once: a result of its request code has nothing left to carry
        return requestCode == this.requestCode;
    }

    public void launchPurchaseFlow(Activity activity, String sku, String developerPayload) {
        checkNotDisposed();
        Purchase purchase = null;
        synchronized (IabHelper.class) {
            if (owned.containsKey(sku)) {
                purchase = newPurchase(sku, developerPayload);
                owned.put(sku, purchase);
            }
        }
        if (purchase != null) {
            purchaseListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } else {
            purchaseListener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        }
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        checkNotDisposed();
        boolean consumed;
        synchronized (IabHelper.class) {
            consumed = owned.remove(purchase.getSku()) != null;
        }
        // The listener runs during this call on the caller's thread, whereas the library's
        // consumeAsync consumes on a background thread and reports through a handler.
        listener.onConsumeFinished(purchase, consumed
                ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
                : new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
    }

    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) {
        checkNotDisposed();
        Inventory inventory = new Inventory();
        synchronized (IabHelper.class) {
            for (Purchase purchase : owned.values()) {
                inventory.addPurchase(purchase);
            }
            if (querySkuDetails) {
                // A null moreSkus throws here when details are asked for, whereas the library's
                // helper skips it and also fetches details for owned SKUs.
                for (String sku : moreSkus) {
                    if (listedPrices.containsKey(sku)) {
                        inventory.addSkuDetails(new SkuDetails(sku, listedPrices.get(sku)));
                    }
                }
            }
        }
        return inventory;
    }

    public void dispose() {
        disposed = true;
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    private static Purchase newPurchase(String sku, String developerPayload) {
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA.STANDIN-" + (++nextOrder));
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("developerPayload", developerPayload);
            json.put("purchaseToken", "token-" + nextOrder);
            return new Purchase("inapp", json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
