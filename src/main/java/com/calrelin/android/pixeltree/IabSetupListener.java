/*
 * Reacts to billing setup finishing. A successful result marks the manager's setup as done. An
 * inventory query then starts whether or not setup succeeded. On the development-test build
 * target, a fixed test purchase is also consumed, and the outcome is handed to
 * TestConsumeListener.
 */
package com.calrelin.android.pixeltree;

import android.util.Log;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;
import com.calrelin.android.engine.DirectorJNI;

import org.json.JSONException;

class IabSetupListener implements IabHelper.OnIabSetupFinishedListener
{
	final BillingManager manager;
	
	IabSetupListener( BillingManager manager )
	{
		this.manager = manager;
	}
	
	@Override
 	public void onIabSetupFinished(IabResult result)
	{
	   if (!result.isSuccess()) {
		   Log.e("MainActivity", "Problem setting up In-app Billing: " + result );
	   }
      else
      {
    	  manager.setupDone = true;
      }
   	
   	//Obtain inventory in the background
	manager.queryInventory();
   	
  	if ( DirectorJNI.getBuildTarget() == DirectorJNI.FK_T_DEVTEST )
	{	
		// Consume the static test purchase so it can be bought again
		try {
			manager.helper.consumeAsync(new Purchase("inapp", 
				 "{\"packageName\":\"com.your.package\"" +
				  ",\"orderId\":\"transactionId.android.test.purchased\"" +
				  ",\"productId\":\"android.test.purchased\"" +
				  ",\"developerPayload\":\"123\"" +
				  ",\"purchaseTime\":" + 0 + "" +
				  ",\"purchaseState\":0" + 
				  ",\"purchaseToken\":\"inapp:com.your.package:android.test.purchased\"" +
				  "}", "") , new TestConsumeListener(this));
		} catch (JSONException e) {
			// A JSON error while building the test purchase is only printed, and setup handling
			// still completes.
			e.printStackTrace();
		}
	}
	
  }
}
