/*
 * Creates and destroys the EGL context for a GLSurfaceView. It requests an OpenGL ES 2 context and
 * checks for EGL errors through GameSurfaceView before and after creation.
 */
package com.calrelin.android.farawaykingdom;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

class ContextFactory implements GLSurfaceView.EGLContextFactory {
    private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
            Log.w(GameSurfaceView.LOG_TAG, "creating OpenGL ES 2.0 context");
            GameSurfaceView.checkEglErrors("Before eglCreateContext", egl);
            // EGL_CONTEXT_CLIENT_VERSION set to 2 selects an ES 2 context, and EGL_NONE ends the
            // attribute list.
            int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
            // EGL_NO_CONTEXT means the new context shares no objects with another context.
            EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attrib_list);
            GameSurfaceView.checkEglErrors("After eglCreateContext", egl);
            return context;
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display,
            EGLContext context) {
        egl.eglDestroyContext(display, context);
    }
}
