/*
 * Runs the engine's asynchronous loading call on its own thread, passing the renderer's platform
 * and Android contexts.
 */
package com.calrelin.android.farawaykingdom;

import com.calrelin.android.engine.DirectorJNI;

class LoadingRunnable implements Runnable {
    final GameRenderer renderer;

    LoadingRunnable(GameRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        DirectorJNI.doLoadingAsync(renderer.platformContext,renderer.context);
    }
}
