/*
 * Finds the GameSurfaceView that GameActivity set as its content and checks what it forwards to
 * the engine. Touch events arrive with pointer ids replaced by the engine's own touch ids, and the
 * renderer callbacks drive context creation, view size, frame ticks and asynchronous loading.
 */
package com.calrelin.android.farawaykingdom;

import static org.junit.Assert.assertEquals;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.calrelin.android.GameTestBase;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class GameSurfaceViewTest extends GameTestBase {
    private GameSurfaceView view;

    @Before
    public void start() {
        startGame();
        view = (GameSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Takes id, x, y triples, one per pointer, and sends them all as a single MotionEvent.
     */
    private void touch(int action, int... idXY) {
        int count = idXY.length / 3;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = idXY[i * 3];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = idXY[i * 3 + 1];
            coords[i].y = idXY[i * 3 + 2];
        }
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static int pointerAction(int action, int index) {
        // Puts the pointer index into the action's index bits, which start at
        // ACTION_POINTER_INDEX_SHIFT, so POINTER_UP with index 0 names the first pointer in the
        // event.
        return action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    @Test
    public void touchesReachTheEngineWithStableTouchIds() {
        int before = engineCalls().size();
        touch(MotionEvent.ACTION_DOWN, 5, 10, 20);
        touch(pointerAction(MotionEvent.ACTION_POINTER_DOWN, 1), 5, 10, 20, 8, 30, 40);
        touch(MotionEvent.ACTION_MOVE, 5, 11, 21, 8, 31, 41);
        touch(pointerAction(MotionEvent.ACTION_POINTER_UP, 0), 5, 12, 22, 8, 31, 41);
        touch(MotionEvent.ACTION_CANCEL, 8, 32, 42);
        touch(MotionEvent.ACTION_DOWN, 5, 50, 60);
        touch(MotionEvent.ACTION_UP, 5, 51, 61);

        // Pointers 5 and 8 get ids 0 and 1 in the order they first touch, and POINTER_UP at index
        // 0 ends pointer 5. Once every pointer is up or cancelled, a new touch by pointer 5 gets
        // id 2, not its old 0.
        assertEquals(Arrays.asList(
                "onTouchDown 0 10 20",
                "onTouchDown 1 30 40",
                "onTouchMove 0 11 21",
                "onTouchMove 1 31 41",
                "onTouchUp 0 12 22",
                "onTouchCancel 1 32 42",
                "onTouchDown 2 50 60",
                "onTouchUp 2 51 61"), engineCalls().subList(before, engineCalls().size()));
    }

    @Test
    public void rendererDrivesTheEngineAndLoadsOncePerContext() throws Exception {
        // The renderer is private to GLSurfaceView, so it is read by reflection and called
        // directly, with no GL thread.
        Field rendererField = GLSurfaceView.class.getDeclaredField("mRenderer");
        rendererField.setAccessible(true);
        GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) rendererField.get(view);

        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 720, 1280);
        renderer.onDrawFrame(null);
        renderer.onDrawFrame(null);
        await(() -> engineCalls().contains("doLoadingAsync"));
        // Context creation and the size change are each reported once, and each onDrawFrame is one
        // tick. Loading starts later, off this thread, hence the wait.
        assertEquals(1, Collections.frequency(engineCalls(), "onGLContextCreated"));
        assertEquals(1, Collections.frequency(engineCalls(), "onGLViewChanged 720 1280"));
        assertEquals(2, Collections.frequency(engineCalls(), "mainLoopTick"));

        // A second created surface counts as a new context, so loading runs again after the next
        // frame.
        renderer.onSurfaceCreated(null, null);
        renderer.onDrawFrame(null);
        await(() -> Collections.frequency(engineCalls(), "doLoadingAsync") == 2);
        assertEquals(3, Collections.frequency(engineCalls(), "mainLoopTick"));
    }
}
