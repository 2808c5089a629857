/*
 * Holds the r2_d views: inflate() builds the layout and passes its root to bind(), which casts it
 * to FrameLayout and finds seven child views by id; each field is set once in the constructor and
 * never reassigned.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binds the r2_d layout's root and its child views.
 */
public final class R2DBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * adapter and currentItem are held only as View, so any view class under those ids is
     * accepted.
     */
    public final View adapter;
    public final View currentItem;
    /**
     * loadingView, pager and the two text fields are typed, so a view of another class under their
     * ids makes bind() throw ClassCastException.
     */
    public final ProgressBar loadingView;
    public final ViewPager2 pager;
    public final View retryMessageContainer;
    public final TextView retryMessageText;
    public final TextView retryMessageTitle;

    private R2DBinding(FrameLayout rootView, View adapter, View currentItem, ProgressBar loadingView, ViewPager2 pager, View retryMessageContainer, TextView retryMessageText, TextView retryMessageTitle) {
        this.rootView = rootView;
        this.adapter = adapter;
        this.currentItem = currentItem;
        this.loadingView = loadingView;
        this.pager = pager;
        this.retryMessageContainer = retryMessageContainer;
        this.retryMessageText = retryMessageText;
        this.retryMessageTitle = retryMessageTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static R2DBinding inflate(LayoutInflater inflater) {
        // No parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static R2DBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and joins parent only when attachToParent is true;
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.r2_d, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static R2DBinding bind(View rootView) {
        // Any id with no matching child leaves its field null.
        return new R2DBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.adapter),
                ViewBindings.findChildViewById(rootView, R.id.currentItem),
                ViewBindings.findChildViewById(rootView, R.id.loadingView),
                ViewBindings.findChildViewById(rootView, R.id.pager),
                ViewBindings.findChildViewById(rootView, R.id.retryMessageContainer),
                ViewBindings.findChildViewById(rootView, R.id.retryMessageText),
                ViewBindings.findChildViewById(rootView, R.id.retryMessageTitle));
    }
}
