/*
 * LinearLayout whose children are built from a BaseAdapter whenever refreshView is called. Setting
 * the adapter does not draw anything by itself; refreshView must be called after it and again
 * whenever the adapter data changes.
 */
package com.elmedor.mpbba.impl.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class TabBarView extends LinearLayout {

    private BaseAdapter tabBarAdapter;

    public TabBarView(Context context) {
        this(context, null);
    }

    public TabBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void refreshView() {
        if (tabBarAdapter == null) {
            return;
        }

        // If the child count already matches the adapter count, the existing children are rebound
        // in place; otherwise all children are cleared and built again.
        boolean initialized = tabBarAdapter.getCount() == getChildCount();

        if (!initialized) {
            removeAllViews();
        }

        for (int i = 0, count = tabBarAdapter.getCount(); i < count; i++) {
            // After removeAllViews there are exactly i children at step i, so in the rebuild case
            // the convert view is always null.
            View view = (getChildCount() > i ? getChildAt(i) : null);
            // In the rebind case the returned view is discarded, so the adapter must update the
            // view it is given rather than return a new one.
            view = tabBarAdapter.getView(i, view ,this);

            if (!initialized) {
                addView(view);
            }
        }
    }

    public void setTabBarAdapter(BaseAdapter tabBarAdapter) {
        this.tabBarAdapter = tabBarAdapter;
    }
}
