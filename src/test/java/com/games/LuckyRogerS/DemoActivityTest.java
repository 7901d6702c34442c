/*
 * Robolectric tests that build a DemoActivity through setup and check its DemoGLSurfaceView. They
 * check that the view is the content view, that static flags are raised and cleared by the view's
 * own work, and that pause and resume switch the clock. They also check that destroy ends its
 * three threads t1, t2 and t3, and that renderer, touch and reset calls return. The flags are
 * static and change on other threads, so most checks poll with waitFor instead of asserting at
 * once.
 */
package com.games.LuckyRogerS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {
    private ActivityController<DemoActivity> controller;
    private DemoGLSurfaceView view;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(DemoActivity.class).setup();
        view = controller.get().mGLView;
    }

    @After
    public void destroy() {
        // Skips teardown when a test such as destroyEndsTheLoops has already destroyed the
        // activity.
        if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    /**
     * Rechecks the condition every 5 ms and fails with "timed out" once 10000 ms pass without it
     * holding.
     */
    private static void waitFor(Callable<Boolean> state) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!state.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(5);
        }
    }

    private static boolean drawFlagClearedOnMainThread() {
        // Runs queued main-looper tasks before reading the flag, so work posted to the main thread
        // can clear it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return DemoGLSurfaceView.fl_draw == 0;
    }

    @Test
    public void startsTheGameInItsContentView() throws Exception {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertSame(view, content.getChildAt(0));
        waitFor(() -> view.startmain);
    }

    @Test
    public void clockRaisesTheDrawFlagWhichShowWindClearsAndTicksTheEngine() throws Exception {
        // Clearing the flag first means the wait passes only once something sets it to 1 again.
        DemoGLSurfaceView.fl_draw = 0;
        waitFor(() -> DemoGLSurfaceView.fl_draw == 1);
        waitFor(DemoActivityTest::drawFlagClearedOnMainThread);
        // The flag is set to 1 by hand, and the wait expects it to be reset to 0 elsewhere.
        DemoGLSurfaceView.fl_Time1 = 1;
        waitFor(() -> DemoGLSurfaceView.fl_Time1 == 0);
    }

    @Test
    public void rendererCallbacksReachTheEngine() {
        // Null GL arguments are enough because the renderer never reads them. The test passes if
        // the native calls return without throwing.
        DemoGLSurfaceView.mRenderer.onSurfaceCreated(null, null);
        DemoGLSurfaceView.mRenderer.onSurfaceChanged(null, 320, 480);
        DemoGLSurfaceView.mRenderer.onDrawFrame(null);
    }

    @Test
    public void touchesAreAlwaysTaken() {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Each event is at x 12, y 34 with no meta state. The view must return true for down,
            // move and up alike.
            assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, action, 12, 34, 0)));
        }
    }

    @Test
    public void pauseStopsTheClockAndResumeStartsIt() throws Exception {
        controller.pause();
        assertEquals(1, DemoGLSurfaceView.fl_Pause);
        DemoGLSurfaceView.fl_draw = 0;
        // With the activity paused, the flag must still be 0 after 300 ms, showing the clock did
        // not fire.
        Thread.sleep(300);
        assertEquals(0, DemoGLSurfaceView.fl_draw);
        controller.resume();
        assertEquals(0, DemoGLSurfaceView.fl_Pause);
        waitFor(() -> DemoGLSurfaceView.fl_draw == 1);
    }

    @Test
    public void destroyEndsTheLoops() throws Exception {
        // Calls the teardown directly, so the later @After call skips it.
        destroy();
        waitFor(() -> !view.t1.isAlive() && !view.t2.isAlive() && !view.t3.isAlive());
    }

    @Test
    public void resetReachesTheEngine() {
        view.Reset();
    }
}
