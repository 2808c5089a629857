/*
 * Turns an inflated casino_item layout into typed view references. Both inflate overloads inflate
 * the layout without attaching it, add it to the parent only when asked, then hand the root to
 * bind. bind looks up each child by id once, so callers read the public fields instead of
 * searching the view tree again.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the casino_item layout's root and its child views.
 */
public final class CasinoItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView coinView;
    public final TextView customView;
    public final TextView detailView;
    public final ImageView iconView;
    public final TextView title;

    /**
     * Private, so bind is the only way to build an instance and every lookup happens in one place.
     */
    private CasinoItemBinding(LinearLayout rootView, ImageView coinView, TextView customView, TextView detailView, ImageView iconView, TextView title) {
        this.rootView = rootView;
        this.coinView = coinView;
        this.customView = customView;
        this.detailView = detailView;
        this.iconView = iconView;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CasinoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CasinoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can apply its layout params; attaching is left
        // to attachToParent below. With attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.casino_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CasinoItemBinding bind(View rootView) {
        // The cast requires casino_item's top element to be a LinearLayout. Each findChildViewById
        // result takes its type from the matching constructor parameter.
        return new CasinoItemBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.coinView),
                ViewBindings.findChildViewById(rootView, R.id.customView),
                ViewBindings.findChildViewById(rootView, R.id.detailView),
                ViewBindings.findChildViewById(rootView, R.id.iconView),
                ViewBindings.findChildViewById(rootView, R.id.title));
    }
}
