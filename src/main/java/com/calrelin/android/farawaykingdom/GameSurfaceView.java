/*
 * Sets up a GL ES 2.0 surface with a translucent RGBA config and a continuously drawing
 * GameRenderer, and forwards touches to DirectorJNI. Android pointer ids are mapped to game touch
 * ids taken from a rising counter, so each press gets a fresh id that its move, up and cancel
 * events then report.
 */
package com.calrelin.android.farawaykingdom;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

import com.calrelin.android.engine.DirectorJNI;
import com.calrelin.android.engine.PlatformContext;

import java.util.HashMap;

import javax.microedition.khronos.egl.EGL10;

public class GameSurfaceView extends GLSurfaceView {

	private PlatformContext platformContext;
	/**
	 * Maps each platform pointer id to the game touch id given at its latest down event.
	 */
	private HashMap<Integer,Integer> touchIds;
	private int nextTouchId;
	
	static String LOG_TAG = "FKGLSurfaceView";
	
	public GameSurfaceView(PlatformContext platformContext, Context context){
		super(context);
		this.platformContext = platformContext;
		this.setupView();
		this.touchIds = new HashMap<Integer, Integer>();
		this.nextTouchId = 0;
	}
	
	/**
	 * GLSurfaceView requires the client version, context factory and config chooser to be set
	 * before setRenderer.
	 */
	private void setupView() {
		this.setEGLContextClientVersion(2);
		this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		this.setEGLContextFactory(new ContextFactory());
		this.setEGLConfigChooser(new ConfigChooser(8, 8, 8, 8, 0, 0));
		this.setRenderer(new GameRenderer(platformContext,this.getContext()));
		this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}
	
	static void checkEglErrors(String prompt,EGL10 egl) {
        int error;
        // Loops until EGL reports success, logging each pending error in hex.
        while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
            Log.e(LOG_TAG, String.format(
                "%s: EGL error: 0x%x", prompt, error));
        }
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		super.onTouchEvent(event);
		
		int action = event.getActionMasked();

	    // The action index picks out the pointer that changed in a multi-touch down or up event.
	    int index = event.getActionIndex();
	    int id = event.getPointerId(index);
	    int x = (int)event.getX(index);
	    int y = (int)event.getY(index);
	    
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// When a pointer id is reused, its old mapping is overwritten, so the new press gets a
			// distinct game id.
			int touchId = this.nextTouchId;
			this.nextTouchId++;
			this.touchIds.put(id, touchId);
			DirectorJNI.onTouchDown(platformContext,this.getContext(), touchId, x, y);
			
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// A pointer with no mapping was never reported as down, so it is ignored.
			if( this.touchIds.containsKey(id) )
			{
				int touchIdUp = this.touchIds.get(id);
				DirectorJNI.onTouchUp(platformContext,this.getContext(), touchIdUp, x, y);
			}
			break;
		case MotionEvent.ACTION_CANCEL: // every pointer of the gesture is cancelled
			for (int i = 0; i < event.getPointerCount(); i++) {
				int idi = event.getPointerId(i);
				if( this.touchIds.containsKey(idi) )
				{
					int touchIdCancel = this.touchIds.get(idi);
					DirectorJNI.onTouchCancel(platformContext,this.getContext(), touchIdCancel, (int)event.getX(i), (int)event.getY(i));
				}
			}
			break;
		case MotionEvent.ACTION_MOVE: // a pointer was moved
			// A move event carries every active pointer, so each one is reported at its own
			// coordinates.
			for (int i = 0; i < event.getPointerCount(); i++) {
				int xi = (int)event.getX(i);
	            int yi = (int)event.getY(i);
				int idi = event.getPointerId(i);
				
				if( this.touchIds.containsKey(idi) )
				{
					int touchIdMove = this.touchIds.get(idi);
					DirectorJNI.onTouchMove(platformContext,this.getContext(), touchIdMove, xi, yi);
				}
				
			}
			break;
		}
		
		// Returning true consumes the event, so the later moves and ups of the gesture keep
		// arriving here.
		return true;
	}
}
