/*
 * Wraps an in-app billing helper for the game activity. startSetup builds the helper from the
 * activity's public key and app id and starts asynchronous setup; after that, purchaseProduct
 * launches purchase flows and handleActivityResult forwards activity results to the helper. Every
 * outcome reaches the native engine as a platform event through sendPlatformEvent. This class only
 * ever sets setupDone to false and never assigns inventory. Both are package-visible fields, and
 * the class passes itself to the listener and thread objects it creates.
 */
package com.calrelin.android.pixeltree;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.calrelin.android.engine.DirectorJNI;
import com.calrelin.android.engine.PlatformContext;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager
{
	IabHelper 					helper;
	Inventory 					inventory;
	private GameActivity gameActivity;
	boolean setupDone = false;
	/**
	 * Fallback lookup for consumePurchase when a sku is not in the inventory. It is keyed by sku,
	 * so a second purchase of the same sku replaces the first, and nothing in this class adds
	 * entries.
	 */
	HashMap<String, Purchase> pendingPurchases;
	
	public BillingManager(GameActivity gameActivity)
	{
		this.gameActivity = gameActivity;
		this.setupDone = false;
		pendingPurchases = new HashMap<String, Purchase>();
	}

	
	/**
	 * Packs order id, sku, developer payload, original JSON and signature into a single
	 * PROC_IAB_ORDER event. If one put throws, the fields added before it are still sent.
	 */
	void sendPurchaseEvent(Purchase purchase)
	{
		JSONObject jsonData = new JSONObject();
	
		try {
			jsonData.put("orderID", purchase.getOrderId());
			jsonData.put("productID", purchase.getSku());
			jsonData.put("jsonPayload", purchase.getDeveloperPayload());
			jsonData.put("orgjs", purchase.getOriginalJson());
			jsonData.put("sign", purchase.getSignature());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendPlatformEvent("PROC_IAB_ORDER", jsonData);
	}
	
    final Context getContext() {
        return gameActivity;
    }

    final String[] getSkus()
    {
   	 	return gameActivity.getProductIds(); 
    }

  //---------
  // IAB Billing
  //---------
	public String getPrice( String sku )
	{
		// Returns the empty string until inventory is loaded and has details for sku, so callers
		// must read "" as price unknown.
		if ( inventory != null && inventory.hasDetails(sku) )
			return inventory.getSkuDetails(sku).getPrice();
		
		return "";
	}

	public void startSetup()
	{
		PlatformContext context = gameActivity.platform;
		String key = gameActivity.getPublicKey();
		int id = gameActivity.getAppId();
		// The purchase listener goes to the helper's constructor and a separate setup listener
		// goes to startSetup. The helper must exist before ensureSetup, handleActivityResult or
		// consumePurchase dereference it.
		PurchaseFinishedListener iabPurchaseFinishedListener = new PurchaseFinishedListener (this, context); 
		helper = new IabHelper(getContext(), key, iabPurchaseFinishedListener, id, "inapp" );
  
		helper.startSetup(new IabSetupListener( this ) );
	}

	public void handleActivityResult (int requestCode, int resultCode, Intent data)
	{
        Log.d("onActivityResult", "IabDebug - onActivityResult - requestCode = " + requestCode + ", iabSetupDone " + setupDone);
        // Results that arrive before setup completes are dropped and never reach the helper.
        if ( !setupDone )
            return;
        // Pass on the activity result to the helper for handling
        if ( helper.handleActivityResult(requestCode, resultCode, data) )
        {
            Log.d ("onActivityResult", "IabDebug - handleActivityResult done" );
        }
	}

	public void purchaseProduct( final String sku, final String gameMetaData )
	{
		// The game metadata is wrapped as {"rn": metadata} and sent as the developer payload,
		// which sendPurchaseEvent later reports back under jsonPayload.
		JSONObject jPayload = new JSONObject();
		try {
			jPayload.put("rn", gameMetaData);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
	
		// Without completed setup no flow starts. Instead, BUY_CASH_FAIL with billNotAvail set to
		// true tells the engine that billing is unavailable.
		if (setupDone)
			helper.launchPurchaseFlow(gameActivity, sku, jPayload.toString());
		else
    	{
        	JSONObject jsonData = new JSONObject();

        	try {
				jsonData.put("errMsg", "Purchase Failed");
	        	jsonData.put("billNotAvail", true);
			} catch (JSONException e) {
			}
			sendPlatformEvent("BUY_CASH_FAIL", jsonData);
    	}
	}
	
	public void sendPlatformEvent(String iapType, JSONObject jsonData )
	{
	   DirectorJNI.enqueuePlatformEvent(gameActivity.platform, gameActivity.getApplicationContext(), iapType, jsonData);
	}
	
	public void dispose()
	{
	    // A second call skips dispose through the null check. startSetup must run again before the
	    // helper is used.
	    if (helper != null)
	    	helper.dispose();
	    helper = null;
	}


	public void consumePurchase(final String sku)
	{
		// A loaded inventory is required even when the purchase would be found in
		// pendingPurchases.
		if (inventory == null)
		{
			Log.e("MainActivity", "consumePurchase - iabProductsOrNull is null");
			return;
		}
		
		//Check the product exist in the inventory
		Purchase purchase = inventory.getPurchase(sku);
		//Checking in pendingPurhcases
		
		if (purchase == null)
			purchase = pendingPurchases.get(sku);

		ConsumeFinishedListener consumeFinishedListener = new ConsumeFinishedListener(this);
	
		if (purchase != null)
			helper.consumeAsync(purchase, consumeFinishedListener);
		else
			Log.e("MainActivity", "Purchase to consume doesn't exists " + sku);
	}

	/**
	 * Restarts setup on the existing helper, so startSetup must have run first; here a
	 * SetupSuccessListener is used rather than an IabSetupListener.
	 */
	public void ensureSetup()
	{
	    if (!setupDone)
	    	helper.startSetup(new SetupSuccessListener( this ));
	}
	

	public void queryInventory()
	{
		// Each call made while inventory is still null starts a new InventoryThread.
		if (inventory == null)
		{
	    	//Obtain inventory in the background
			new InventoryThread( this ).start();
		}
	}
	
	public boolean hasInventory()
	{
		return (inventory != null);
	}
}
