/*
 * Receives the outcome of a purchase flow. A failure becomes a JSON object holding the error
 * message and flags for cancellation or unavailable billing. That object is queued to the engine
 * as a BUY_CASH_FAIL platform event. A success is recorded in the manager's pending-purchase map,
 * keyed by SKU, before the manager sends its purchase event.
 */
package com.calrelin.android.pixeltree;

import android.util.Log;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;
import com.calrelin.android.engine.DirectorJNI;
import com.calrelin.android.engine.PlatformContext;

import org.json.JSONException;
import org.json.JSONObject;

class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
	final BillingManager manager;
	final PlatformContext platformContext;
	
	PurchaseFinishedListener( BillingManager manager, PlatformContext platformContext )
	{
		this.manager = manager;
		this.platformContext = platformContext;
	}
	
    public void onIabPurchaseFinished(IabResult result, Purchase purchase)
    {
        if (result.isFailure()) {
            Log.d("IABManager", "Error purchasing: " + result);
            
    		// If a put throws, the event is still queued with whatever fields were already added.
    		JSONObject jsonData = new JSONObject();
    		
    		try {
    			jsonData.put("errMsg", result.getMessage());
    			// 1: user canceled, -1005: helper reported user cancellation
    			if (result.getResponse() == 1 || 
    				result.getResponse() == -1005 )
    			{
    				jsonData.put("cancelled", true);
    			}
    			// 3: billing unavailable
    			else if (result.getResponse() == 3 )
    			{
    				jsonData.put("billNotAvail", true);
    			}
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
            
    	    DirectorJNI.enqueuePlatformEvent(platformContext, manager.getContext(), "BUY_CASH_FAIL", jsonData );
            
        } else {
        	Log.i ("MainActivity", "Purchase Finished: " + result);
        	
        	// A later purchase of the same SKU replaces this entry, and the consume listener
        	// removes it once it is consumed.
        	manager.pendingPurchases.put(purchase.getSku(), purchase);
        	
        	manager.sendPurchaseEvent(purchase);
        }

        return;
    }
}
