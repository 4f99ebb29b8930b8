/*
 * Drives the native engine from GLSurfaceView callbacks. Surface creation and size changes are
 * forwarded to DirectorJNI, and each frame calls its main loop tick. The first frame after a
 * surface is created also starts a low-priority thread that runs the engine's asynchronous
 * loading.
 */
package com.calrelin.android.farawaykingdom;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.calrelin.android.engine.DirectorJNI;
import com.calrelin.android.engine.PlatformContext;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {

	Context context;
	PlatformContext platformContext;
	boolean loadingStarted;
	long lastFrameTime;
	
	public GameRenderer(PlatformContext platformContext,Context context) {
		this.context = context;
		this.platformContext = platformContext;
		this.loadingStarted = false;
		this.lastFrameTime = 0;
	}

	@Override
	public void onDrawFrame(GL10 gl) {

		long curTime = System.currentTimeMillis();
		long diff = curTime - lastFrameTime;
		// Caps the rate at one frame per 30 ms, so if 12 ms have passed it sleeps 18. On the first
		// frame lastFrameTime is 0, so there is no sleep.
		if( diff < 30 )
		{
			try {
				Thread.sleep(30-diff);
			} catch (InterruptedException e) {}
		}
		lastFrameTime = System.currentTimeMillis();
		
		DirectorJNI.mainLoopTick(platformContext,context);
		
		if( loadingStarted == false )
		{
			loadingStarted = true;
			Thread loading = new Thread(new LoadingRunnable(this));
			loading.setPriority(Thread.MIN_PRIORITY);
			loading.start();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		DirectorJNI.onGLViewChanged(platformContext,context,width,height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		DirectorJNI.onGLContextCreated(platformContext,context);
		loadingStarted = false;
	}
}
