/*
 * Shows a text-entry dialog on request from the engine and reports the outcome back to it as
 * platform events. requestTextInput packs its arguments into a Bundle and posts a message with
 * arg1 100, and sendCloseDialog posts one with arg1 101. handleMessage then runs both on the
 * looper thread this Handler was created on, not on the caller's thread. The dialog field holds
 * the open dialog and is cleared when it goes away, so a close request with nothing open does
 * nothing. The OK button and the Enter key enqueue TEXT_INPUT_DONE with the text and tag; the
 * cancel button, a cancel and Back enqueue TEXT_INPUT_CANCEL.
 */
package com.calrelin.android.engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

public class DCEngineMsgHandler extends Handler {
    /**
     * Dialog currently on screen, or null once it has been dismissed or a button has closed it;
     * dismissDialog is the only reader.
     */
    AlertDialog dialog;
    Activity activity;

    private PlatformContext platformContext;

    public DCEngineMsgHandler( PlatformContext pCtx, Activity activity ) {
        this.platformContext = pCtx;
        this.activity = activity;
    }

    /**
     * Posts the close instead of dismissing directly, so the dismiss runs on this handler's thread
     * in order after any pending show request.
     */
    void sendCloseDialog() {
        Message msg = new Message();
        msg.arg1 = 101;
        sendMessage( msg );
    }

    @Override
    public void handleMessage( Message msg ) {
        // Only codes 100 (show) and 101 (close) are acted on; any other message is ignored.
        if ( msg.arg1 == 100 ) {
            showTextInputDialog( msg );
        } else if ( msg.arg1 == 101 ) {
            dismissDialog( msg );
        }
    }

    protected void showTextInputDialog( Message msg ) {
        Bundle msgData = msg.getData();
        String title = msgData.getString( "title" );
        String dialogMsg = msgData.getString( "msg" );
        String okBtn = msgData.getString( "okBtn" );
        String cancelBtn = msgData.getString( "cancelBtn" );
        String defaultText = msgData.getString( "defaultText" );
        String placeHolder = msgData.getString( "placeHolder" );
        final String tag = msgData.getString( "tag" );
        // Bundle.getInt yields 0 when the key is absent, and a LengthFilter of 0 then blocks every
        // character.
        final int maxLength = msgData.getInt( "maxLength" );

        final EditText edittext = new EditText( activity );
        edittext.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS );
        // TextView applies input filters to setText as well, so a default text longer than the
        // limit is cut: with maxLength 5, "abcdefgh" shows as "abcde".
        edittext.setFilters( new InputFilter[]{new InputFilter.LengthFilter( maxLength )} );
        edittext.setText( defaultText );
        edittext.setHint( placeHolder );

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder( activity )
                .setTitle( title )
                .setMessage( dialogMsg )
                .setView( edittext )

                .setPositiveButton( okBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        notifyTextInputDone( edittext.getText().toString(), tag );
                        // Also cleared here, although the dismiss listener below clears it too
                        // when the button closes the dialog.
                        DCEngineMsgHandler.this.dialog = null;
                    }
                } )

                .setNegativeButton( cancelBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        notifyTextInputCancel( edittext.getText().toString(), tag );
                        DCEngineMsgHandler.this.dialog = null;
                    }
                } )

                .setOnCancelListener( new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel( DialogInterface dialog ) {
                        // Fires when the dialog is cancelled rather than answered, for example by
                        // a touch outside it. The field is left for the dismiss listener to clear.
                        notifyTextInputCancel( edittext.getText().toString(), tag );
                    }
                } )

                .setOnKeyListener( new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey( DialogInterface dialog, int keyCode, KeyEvent event ) {
                        boolean handled = false;
                        // Enter and Back are consumed here, which returns true, so each sends its
                        // own event and dismisses the dialog itself.
                        if ( keyCode == KeyEvent.KEYCODE_ENTER ) {
                            notifyTextInputDone( edittext.getText().toString(), tag );
                            dialog.dismiss();
                            handled = true;
                        } else if ( keyCode == KeyEvent.KEYCODE_BACK ) {
                            notifyTextInputCancel( edittext.getText().toString(), tag );
                            dialog.dismiss();
                            handled = true;
                        }
                        return handled;
                    }
                } );

        AlertDialog alert = alertDialogBuilder.create();
        alert.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow( DialogInterface dialog ) {
                // Focus and the soft keyboard are requested only once the window is showing;
                // asking earlier would find no visible window for the keyboard to attach to.
                edittext.requestFocus();
                InputMethodManager mgr = ( InputMethodManager ) activity.getSystemService( Context.INPUT_METHOD_SERVICE );
                mgr.showSoftInput( edittext, 0 );
            }
        } );
        alert.setOnDismissListener( new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss( DialogInterface dialog ) {
                DCEngineMsgHandler.this.dialog = null;
            }
        } );
        alert.show();

        // Assigned after show(), so a close message handled later finds this dialog.
        dialog = alert;
    }

    /**
     * Can be called from any thread and returns at once. The answer arrives later as a platform
     * event that carries the same tag, so the engine can match it to this request.
     */
    void requestTextInput( String title, String msg, String okBtn, String cancelBtn, String defaultText, String placeHolder, String tag, int maxLength ) {
        Message msgPkg = new Message();
        Bundle argBundle = new Bundle();
        argBundle.putString( "title", title );
        argBundle.putString( "msg", msg );
        argBundle.putString( "okBtn", okBtn );
        argBundle.putString( "cancelBtn", cancelBtn );
        argBundle.putString( "defaultText", defaultText );
        argBundle.putString( "placeHolder", placeHolder );
        argBundle.putString( "tag", tag );
        argBundle.putInt( "maxLength", maxLength );

        msgPkg.setData( argBundle );
        msgPkg.arg1 = 100;
        sendMessage( msgPkg );
    }

    /**
     * dismiss() does not call the cancel listener, so closing this way enqueues no event. Its
     * dismiss listener then sets the field back to null.
     */
    protected void dismissDialog( Message msg ) {
        if ( dialog != null ) {
            dialog.dismiss();
        }
    }

    /**
     * Sends a JSON object with keys text and tag. If building it throws, the stack trace is
     * printed and no event is enqueued.
     */
    protected void notifyTextInputDone( String text, String tag ) {
        JSONObject jObjValue = new JSONObject();
        try {
            jObjValue.put( "text", text );
            jObjValue.put( "tag", tag );
            DirectorJNI.enqueuePlatformEvent( platformContext, this.activity.getApplicationContext(), "TEXT_INPUT_DONE", jObjValue );
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
    }

    protected void notifyTextInputCancel( String text, String tag ) {
        JSONObject jObjValue = new JSONObject();
        try {
            jObjValue.put( "text", text );
            jObjValue.put( "tag", tag );
            DirectorJNI.enqueuePlatformEvent( platformContext, this.activity.getApplicationContext(), "TEXT_INPUT_CANCEL", jObjValue );
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
    }
}
