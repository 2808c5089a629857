/*
 * Inflates or wraps the switch_row layout, keeping its LinearLayout root with an icon, title,
 * subtitle, toggle and a divider typed as a plain View. Every creation path ends in bind, which
 * resolves the five children by id in the order the constructor takes them.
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
 * Binds the switch_row layout's root and its child views.
 */
public final class SwitchRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Typed as View, so widget-specific calls on it need a cast.
     */
    public final View divider;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;
    public final SwitchCompat toggle;

    private SwitchRowBinding(LinearLayout rootView, View divider, ImageView icon, TextView subtitle, TextView title, SwitchCompat toggle) {
        this.rootView = rootView;
        this.divider = divider;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
        this.toggle = toggle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SwitchRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only shapes the layout params during inflation; the root is attached
     * afterwards only if attachToParent is true.
     */
    public static SwitchRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.switch_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwitchRowBinding bind(View rootView) {
        // Any root other than a LinearLayout makes this cast throw.
        return new SwitchRowBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.divider),
                ViewBindings.findChildViewById(rootView, R.id.icon),
                ViewBindings.findChildViewById(rootView, R.id.subtitle),
                ViewBindings.findChildViewById(rootView, R.id.title),
                ViewBindings.findChildViewById(rootView, R.id.toggle));
    }
}
