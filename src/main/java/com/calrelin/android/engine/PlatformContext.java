/*
 * Extends the base platform context so that engine commands can reach in-app billing, game
 * services, event logging, file download and rewarded video ads. handleJniHelperCall first takes
 * the base result, then matches cmd and either adds keys to that same JSON object or calls a
 * manager. Commands it does not match get the base result back unchanged. The billing and game
 * managers come in through setters; billing commands call theirs with no null check, while
 * game-service commands check for null. loadFileFromURL and the ad methods report through platform
 * events or return values, not through that result.
 */
package com.calrelin.android.engine;

import android.content.Context;
import android.os.Bundle;

import com.calrelin.android.pixeltree.BillingManager;
import com.calrelin.android.pixeltree.GameActivity;
import com.calrelin.android.pixeltree.GamesManager;
import com.facebook.appevents.AppEventsLogger;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformContext extends PlatformContextBase{

	/**
	 * Set from outside through the setters; every iab* command dereferences this field directly,
	 * so it must be set before any such command is sent.
	 */
	protected BillingManager iabManager;
	protected GamesManager pgsManager;

	public BillingManager getIABManager() {
		return this.iabManager;
	}

	public void setIABManager( BillingManager mgr ) {
		iabManager = mgr;
	}

	public GamesManager getPGSManager() {
		return this.pgsManager;
	}

	public void setPGSManager( GamesManager mgr ) {
		this.pgsManager = mgr;
	}

	@Override
	public JSONObject handleJniHelperCall( Context context, String cmd, JSONObject param ) throws JSONException {
		// The base result serves as the container that the branches below add their keys to.
		JSONObject result = super.handleJniHelperCall( context, cmd, param );
		if ( "quitApp".equals( cmd ) ) {
			// The cast throws ClassCastException unless the base's mainActivity is a GameActivity.
			GameActivity gameAct = ( GameActivity ) mainActivity;
			gameAct.exitApp();
		} else if ( "iabQueryProductInfo".equals( cmd ) ) {
			// Nothing is put into the result here; the engine can check readiness afterwards with
			// iabIsProductInfoReady.
			iabManager.queryInventory();
		} else if( "iabIsProductInfoReady".equals( cmd ) ) {
			result.put( "ready", iabManager.hasInventory() );
		} else if( "iabGetProductPriceTag".equals( cmd ) ) {
			String productID = param.getString( "productID" );
			String priceTag = iabManager.getPrice( productID );
			result.put( "priceTag", priceTag );
		} else if( "iabPurchaseProduct".equals( cmd ) ) {
			String productID = param.getString( "productID" );
			iabManager.purchaseProduct( productID, "TEST_TICKET" );
		} else if( "iabFinishPurchase".equals( cmd ) ) {
			String productID = param.getString( "productID" );
			iabManager.consumePurchase( productID );
		} else if( "pgsShowAchieveUI".equals( cmd ) ) {
			if ( pgsManager != null ) {
				result.put( "success", pgsManager.showAchievements() );
			} else {
				result.put( "success", false );
			}
		} else if ( "pgsReportAchieve".equals( cmd ) ) {
			String achieveID = param.getString( "achieveID" );
			// The key "progress" holds the incremental flag and "step" holds the amount. For
			// example, true with 3 increments by 3, false with 100 unlocks, and false with 50 does
			// nothing.
			boolean incremental = param.getBoolean( "progress" );
			int progress = param.getInt( "step" );
			if ( pgsManager != null ) {
				if ( incremental ) {
					if ( progress > 0 ) {
						pgsManager.incrementAchievement( achieveID, progress );
					}
				} else {
					if ( progress >= 100 ) {
						pgsManager.unlockAchievement( achieveID );
					}
				}
			}
		} else if( "pgsSaveGame".equals( cmd ) && pgsManager != null ) {
			// For the four save commands the null check sits in the branch condition. With no
			// manager they match nothing further, and the base result comes back unchanged.
			String saveName = param.getString( "saveName" );
			String saveData = param.getString( "saveData" );
			String saveDesc = param.getString( "saveDesc" );
			pgsManager.saveGame( saveName, saveData, saveDesc );
		} else if ( "pgsLoadGame".equals( cmd ) && pgsManager != null ) {
			String saveName = param.getString( "saveName" );
			pgsManager.loadSavedGame( saveName );
		} else if ( "pgsSaveGamesList".equals( cmd ) && pgsManager != null ) {
			pgsManager.listSavedGames();
		} else if( "pgsSaveGamesClear".equals( cmd ) && pgsManager != null ) {
			pgsManager.deleteAllSavedGames();
		} else if( "logEvent".equals( cmd ) ) {
		    final AppEventsLogger logger = AppEventsLogger.newLogger( context );
		    String evtName = param.getString( "eventName" );
			// A value and parameters are logged only when both keys are present; if either is
			// missing, only the event name is logged and the other is dropped.
			if ( param.has( "valueToSum" ) && param.has( "evtParams" ) ) {
				double valueToSum = param.getDouble( "valueToSum" );
			    Bundle parameters = new Bundle();
				JSONObject jsonEvtParams = param.getJSONObject( "evtParams" );
				@SuppressWarnings( "unchecked" )
			    Iterator< String > jsonParamIter = jsonEvtParams.keys();
			    while ( jsonParamIter.hasNext() ) {
			    	String paramKey = jsonParamIter.next();
			    	// Android's JSONObject.getString coerces non-string values, so a number 5 is
			    	// logged as the parameter "5".
			    	parameters.putString( paramKey, jsonEvtParams.getString( paramKey ) );
				}
    			logger.logEvent( evtName, valueToSum, parameters );
			} else {
    			logger.logEvent( evtName );
			}
		}
		return result;
	}

	public void logEvent( Context context, String eventName ) {
	}
	
	public void logEvent( Context context, String eventName, String[] keys, String[] values ) {
	    HashMap< String, String > evtParams = new HashMap< String, String >();
	    for ( int i = 0; i < keys.length; i++ ) {
	    	evtParams.put( keys[ i ], values[ i ] );
	    }
	}
	
	public void saveScreenShot( Context context, String filePath ) {
	}
	
	/**
	 * Returns at once and does the download on a new thread. The stream is copied into a private
	 * file that replaces any existing one, and then FILE_URL_SAVED or FILE_URL_SAVE_FAILED is
	 * enqueued with the url and filePath.
	 */
	public void loadFileFromURL( final Context context, final String urlToOpen, final String filePath ) {
		Thread loadFileThread = new Thread() {
			public void run() {
				JSONObject evtValue = new JSONObject();
				try {
					evtValue.put( "url", urlToOpen );
					evtValue.put( "filePath", filePath );
				} catch ( JSONException e1 ) {
					e1.printStackTrace();
				}
				try ( InputStream inputStream = new URL( urlToOpen ).openStream();
						FileOutputStream outputStream = context.openFileOutput( filePath, Context.MODE_PRIVATE ) ) {

					// Copies in 1 KB chunks until read() returns -1 at end of stream.
					byte buffer[] = new byte[ 1024 ];
					int len = 0;
					while ( ( len = inputStream.read( buffer ) ) != -1 ) {
						outputStream.write( buffer, 0, len );
					}
				} catch ( Exception ex ) {
					DirectorJNI.enqueuePlatformEvent( PlatformContext.this, context, "FILE_URL_SAVE_FAILED", evtValue );
					// Returning here keeps the failure from being followed by a success event.
					return;
				}
				DirectorJNI.enqueuePlatformEvent( PlatformContext.this, context, "FILE_URL_SAVED", evtValue );
			}
		};
		
		loadFileThread.start();
	}
	
	/**
	 * Returns true only when an ad for this tag was available and its display was started.
	 */
	public boolean heyzapPlayRewardVideo( String tag ) {
		boolean result = false;
		if ( IncentivizedAd.isAvailable( tag ) ) {
			IncentivizedAd.display( mainActivity, tag );
			result = true;
		}
		return result;
	}

	public boolean isHeyzapRewardVideoAvail( String tag ) {
		return IncentivizedAd.isAvailable( tag );
	}
	
	public void heyzapOpenDebug() {
		HeyzapAds.startTestActivity( mainActivity );
	}
}
