/*
 * Binds a panel layout whose root is a FrameLayout holding a title, a content layout and an icon.
 * Each child is looked up by ID, and binding fails at once with the missing resource's name.
 */
package com.elmedor;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class PanelBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView titleView;
    public final LinearLayout contentLayout;
    public final AppCompatImageView iconView;

    /**
     * Same object as rootView; bind passes the view in for both.
     */
    public final FrameLayout container;

    private PanelBinding(FrameLayout rootView, TextView titleView, LinearLayout contentLayout, AppCompatImageView iconView,FrameLayout container) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.container = container;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks children up in the order title, content, icon, so only the first missing one is
     * reported. The view must itself be a FrameLayout, or the cast throws ClassCastException.
     */
    public static PanelBinding bind(View view) {
        int id = R.id.title;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleView == null) {
            // getResourceName gives the full package:type/entry name for the exception message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            id = R.id.content;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                id = R.id.icon;
                AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (iconView == null) {
                    String resourceName = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    return new PanelBinding((FrameLayout)view, titleView, contentLayout, iconView, (FrameLayout)view);
                }
            }
        }
    }
}
