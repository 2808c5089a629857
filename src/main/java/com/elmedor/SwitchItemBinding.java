/*
 * Inflates or wraps the switch_item layout and keeps its LinearLayout root with a title, subtitle,
 * switch and left and right icons, each found once by id. Both inflate overloads lead to bind, so
 * the fields are set the same way whether the caller inflates the layout or passes an existing
 * view.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the switch_item layout's root and its child views.
 */
public final class SwitchItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView iconLeftView;
    public final ImageView iconRightView;
    public final TextView subtitleView;
    public final SwitchCompat switchView;
    public final TextView titleView;

    private SwitchItemBinding(LinearLayout rootView, ImageView iconLeftView, ImageView iconRightView, TextView subtitleView, SwitchCompat switchView, TextView titleView) {
        this.rootView = rootView;
        this.iconLeftView = iconLeftView;
        this.iconRightView = iconRightView;
        this.subtitleView = subtitleView;
        this.switchView = switchView;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no layout params from a container and stays detached.
     */
    public static SwitchItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly; the root is added to parent afterwards only when
     * attachToParent is set, which then needs a non-null parent.
     */
    public static SwitchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.switch_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwitchItemBinding bind(View rootView) {
        // The cast fails for any root other than a LinearLayout.
        return new SwitchItemBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.iconLeftView),
                ViewBindings.findChildViewById(rootView, R.id.iconRightView),
                ViewBindings.findChildViewById(rootView, R.id.subtitleView),
                ViewBindings.findChildViewById(rootView, R.id.switchView),
                ViewBindings.findChildViewById(rootView, R.id.titleView));
    }
}
