/*
 * Turns horizontal flings into ViewPager2 page changes, using distance and velocity thresholds
 * taken from the host.
 */
package com.elmedor.casinog.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager2.widget.ViewPager2;

public final class TableSwipeListener extends GestureDetector.SimpleOnGestureListener {
    final TableViewHost host;

    TableSwipeListener(TableViewHost tableViewHost) {
        this.host = tableViewHost;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A null start event is treated as starting at the origin.
        float startY = e1 != null ? e1.getY() : 0.0f;
        float startX = e1 != null ? e1.getX() : 0.0f;
        float deltaY = e2.getY() - startY;
        float deltaX = e2.getX() - startX;
        // Example: start x 100, end x 400, y moved 20, so deltaX 300 dominates; if it and
        // velocityX pass the host's thresholds, the swipe to the right selects the previous page.
        if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > this.host.getTableSwipeThreshold() && Math.abs(velocityX) > this.host.getTableSwipeVelocityThreshold()) {
            ViewPager2 pager = this.host.getPager();
            if (pager != null) {
                if (deltaX > 0.0f) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                } else if (deltaX < 0.0f) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
            }
        }
        // Returning false leaves the fling unconsumed even when the page changed.
        return false;
    }
}
