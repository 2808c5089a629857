package com.elmedor.casinog;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A finger on the screen: the touch goes to whatever view the window shows at that spot, as on a phone. */
public final class Finger {
    private Finger() {
    }

    /**
     * Brings the view into sight as a player scrolls to it, checks that it shows with a size of its own inside its
     * window, and touches its middle through the window, so a view lying over it would take the touch instead.
     */
    public static void tap(View view) {
        touch(view);
        ShadowLooper.idleMainLooper();
    }

    /** As {@link #tap}, the finger held down past the long-press time before it lifts. */
    public static void hold(View view) {
        touch(view, 1000);
        ShadowLooper.idleMainLooper();
    }

    /** As {@link #tap}, leaving the tasks that the touch posts to the caller. */
    public static void touch(View view) {
        touch(view, 0);
    }

    private static void touch(View view, long heldMs) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(view + " at " + x + "," + y + " in " + window.getWidth() + "x" + window.getHeight(), view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && x < window.getWidth() && y < window.getHeight());
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        if (heldMs > 0) {
            ShadowLooper.idleMainLooper(heldMs, TimeUnit.MILLISECONDS);
        }
        window.dispatchTouchEvent(MotionEvent.obtain(0, heldMs, MotionEvent.ACTION_UP, x, y, 0));
    }
}
