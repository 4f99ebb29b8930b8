/*
 * Declares native entry points that pass engine lifecycle callbacks, GL surface events, per-frame
 * ticks, touch input and JSON platform events into native code, each with a PlatformContext and an
 * Android Context. The one Java method turns an event name and an optional JSON value into the
 * JSON string that the native enqueue method takes.
 */
package com.calrelin.android.engine;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectorJNI
{
    public static int FK_T_DEVTEST = 0;
    public static int FK_T_PROTO 	= 1;
    public static int FK_T_RELEASE	= 2;
    /**
     * FK_PUB_GLOBAL holds 0, the same number as FK_T_DEVTEST.
     */
    public static int FK_PUB_GLOBAL = 0;

    public static native int getBuildTarget();
    public static native int getBuildPub();
    
    public static native void setSystemInfo( PlatformContext platformContext, Context context, int sdkVersion );
	
	public static native void enqueuePlatformEvent( PlatformContext platformContext, Context context, String jsonData );
    /**
     * Builds {"event": eventName, "value": value} and omits "value" when value is null. If put
     * throws, the trace is printed and the partly built object is still sent.
     */
    public static void enqueuePlatformEvent( PlatformContext pCtx, Context cntxt, String eventName, JSONObject value ) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put( "event", eventName );
            if ( value != null ) {
                jObj.put( "value", value );
            }
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        enqueuePlatformEvent( pCtx, cntxt, jObj.toString() );
    }

    public static native void doLoadingAsync( PlatformContext platformContext, Context context );

    public static native void onGLContextCreated( PlatformContext platformContext, Context context );
	public static native void onGLViewChanged( PlatformContext platformContext, Context context, int width, int height );
	
	public static native void mainLoopTick( PlatformContext platformContext, Context context );
	
	public static native void onStart( PlatformContext platformContext, Context context );
	public static native void onPause( PlatformContext platformContext, Context context );
	public static native void onResume( PlatformContext platformContext, Context context );
	public static native void onStop( PlatformContext platformContext, Context context );
	public static native void onRestart( PlatformContext platformContext, Context context );
	
	/**
	 * Each touch event carries a touch_id, and x and y are whole numbers.
	 */
	public static native void onTouchDown( PlatformContext platformContext, Context context, int touch_id, int x, int y );
	public static native void onTouchMove( PlatformContext platformContext, Context context, int touch_id, int x, int y );
	public static native void onTouchUp( PlatformContext platformContext, Context context, int touch_id, int x, int y );
	public static native void onTouchCancel( PlatformContext platformContext, Context context, int touch_id, int x, int y );
}
