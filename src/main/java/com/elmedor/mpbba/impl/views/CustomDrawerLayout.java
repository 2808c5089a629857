/*
 * DrawerLayout that can ignore touch gestures while both drawers are closed, so a swipe cannot
 * open a drawer. When either drawer is open, touches are passed through unchanged so the user can
 * still drag it closed.
 */
package com.elmedor.mpbba.impl.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

public class CustomDrawerLayout extends DrawerLayout {

    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Off by default, so the layout behaves like a plain DrawerLayout until
     * setDisableGestures(true) is called.
     */
    private boolean disableGestures = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is rewritten to ACTION_CANCEL instead of being dropped, so the base class
        // still gets the event and can reset any drag in progress; an open drawer at either edge
        // leaves the event untouched.
        if (disableGestures && !(isDrawerOpen(Gravity.START) || isDrawerOpen(Gravity.END))) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Disables the gestures
     *
     * @param disableGestures - If true then it will disable gestures
     */
    public void setDisableGestures(boolean disableGestures) {
        this.disableGestures = disableGestures;
    }
}
