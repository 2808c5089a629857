/*
 * Binds the content layout's child views to typed fields so callers can use them without repeated
 * lookups. inflate creates the layout and hands the root to bind, which looks up each required
 * child by id in a fixed order and fails on the first one that is absent. The nested included
 * layout is bound through IncludedBinding, and the root view serves as both getRoot and
 * contentLayout.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, as the ViewBinding contract requires.
     */
    private final ConstraintLayout rootView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final Button actionButton;
    public final ConstraintLayout contentLayout;
    public final IncludedBinding includedBinding;

    private ContentBinding(
            ConstraintLayout rootView,
            TextView titleView,
            TextView subtitleView,
            ImageView iconView,
            Button actionButton,
            ConstraintLayout contentLayout,
            IncludedBinding includedBinding) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.includedBinding = includedBinding;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ContentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent set to false so that the root view, not the parent, is
        // returned. Attaching is then done by hand, which requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentBinding bind(View rootView) {
        // Every required child must be present; otherwise the missing id is reported
        int id;
        // Each failed lookup breaks out of this block with id still holding the missing id, so the
        // code after the block can name it.
        missingId: {
            id = ResourceIds2.title_view;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds2.subtitle_view;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ResourceIds2.icon_view;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ResourceIds2.action_button;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; otherwise this cast throws
            // ClassCastException instead of the missing-view error.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ResourceIds2.included_binding;
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            // The included view is bound by its own binding class, which applies its own checks
            // for required children.
            IncludedBinding binding_included = IncludedBinding.bind(includedBinding);

            return new ContentBinding((ConstraintLayout) rootView, titleView, subtitleView,
                    iconView, actionButton, contentLayout, binding_included);
        }
        // Reached only when a lookup failed; the resource name of the absent id goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
