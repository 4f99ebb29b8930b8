/*
 * Handles string commands encoded as JSON. jniHelperCall parses the request, takes out "cmd" and
 * "params", passes them to handleJniHelperCall and returns the reply as a JSON string. The handler
 * echoes test input, opens URLs with a view intent, reports a device name built from the build
 * manufacturer and model, and passes text-input open and close requests to dceMsgHandler. That
 * field must be set before the text-input commands arrive.
 */
package com.calrelin.android.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlatformContextBase {
    public DCEngineMsgHandler dceMsgHandler;
    public Activity mainActivity;
    public SDCardManager sdCardMgr;

    /**
     * Null or empty input gives "", and a first letter that is already upper case leaves the
     * string unchanged.
     */
    private static String capitalizeFirst( String str ) {
        if ( str != null && str.length() != 0 ) {
            char first = str.charAt( 0 );
            return Character.isUpperCase( first ) ? str : Character.toUpperCase( first ) + str.substring( 1 );
        } else {
            return "";
        }
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive. With manufacturer "abc", model "abc X1" gives "Abc X1" and
        // model "Z2" gives "Abc Z2".
        if ( model.startsWith( manufacturer ) ) {
            return capitalizeFirst( model );
        } else {
            return capitalizeFirst( manufacturer ) + " " + model;
        }
    }

    /**
     * An unknown command and the openURL, openTextInput and closeTextInput commands all return an
     * empty object. A missing param key makes getString or getInt throw JSONException to the
     * caller.
     */
    public JSONObject handleJniHelperCall( Context context, String cmd, JSONObject param ) throws JSONException {
        JSONObject result = new JSONObject();

        if ( "jni_test".equals( cmd ) ) {
            String echo = param.getString( "echo" );
            result.put( "test_echo", echo );
        } else if ( "openURL".equals( cmd ) ) {
            String urlToOpen = param.getString( "url" );
            openURL( context, urlToOpen );
        } else if ( "getDeviceName".equals( cmd ) ) {
            result.put( "value", getDeviceName() );
        } else if ( "openTextInput".equals( cmd ) ) {
            String title = param.getString( "title" );
            String msg = param.getString( "msg" );
            String okBtn = param.getString( "okBtn" );
            String cancelBtn = param.getString( "cancelBtn" );
            String defaultText = param.getString( "defaultText" );
            String placeHolder = param.getString( "placeHolder" );
            String tag = param.getString( "tag" );
            int maxLength = param.getInt( "maxLength" );
            dceMsgHandler.requestTextInput( title, msg, okBtn, cancelBtn, defaultText, placeHolder, tag, maxLength );
        } else if ( "closeTextInput".equals( cmd ) ) {
            dceMsgHandler.sendCloseDialog();
        }
        return result;
    }

    /**
     * Returns "" on any failure, and "{}" for commands that return no data. For example,
     * {"cmd":"getDeviceName"} gives {"value":"Abc X1"}.
     */
    public String jniHelperCall( Context context, String param ) {
        JSONObject jsonParam = new JSONObject();
        if ( ( param != null ) && ( param.length() > 0 ) ) {
            try {
                jsonParam = new JSONObject( param );
            } catch ( JSONException e) {
                Log.e( "jniHelperCall", "unable to parse param: " + param );
            }
        }
        String result = "";
        if ( jsonParam.has( "cmd" ) ) {
            String cmd;
            try {
                cmd = jsonParam.getString( "cmd" );
                JSONObject cmdParam;
                // Without "params" the handler gets an empty object, so any command that reads its
                // params throws JSONException, which is caught and gives "".
                if ( jsonParam.has( "params" ) ) {
                    cmdParam = jsonParam.getJSONObject( "params" );
                } else {
                    cmdParam = new JSONObject();
                }
                JSONObject jsonResult = handleJniHelperCall( context, cmd, cmdParam );
                if ( jsonResult != null ) {
                    result = jsonResult.toString();
                }
            } catch ( JSONException e ) {
                e.printStackTrace();
            } catch ( RuntimeException rtE ) {
                rtE.printStackTrace();
            }
        } else {
            Log.e( "jniHelperCall", "invalid call param: " + param );
        }

        return result;
    }

    public void openURL( Context context, String url ) {
        // The URL is not checked, and startActivity throws if no app can handle the intent.
        Intent browserIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
        context.startActivity( browserIntent );
    }
}
