/*
 * Gives typed field access to the description, image, time and title views of the slot_item
 * layout, so callers need no lookups by id. Both inflate overloads create the view tree and pass
 * its root to bind. bind casts the root to ConstraintLayout and finds each child by id once, and
 * the binding keeps those references.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the slot_item layout's root and its child views.
 */
public final class SlotItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView description;
    public final ImageView image;
    public final TextView time;
    public final TextView title;

    private SlotItemBinding(ConstraintLayout rootView, TextView description, ImageView image, TextView time, TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.image = image;
        this.time = time;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SlotItemBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params for, so the
        // root's XML layout params are not applied.
        return inflate(inflater, null, false);
    }

    public static SlotItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so attachToParent true
        // needs a non-null parent or addView fails.
        View root = inflater.inflate(R.layout.slot_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SlotItemBinding bind(View rootView) {
        // The root must be a ConstraintLayout or the cast throws ClassCastException.
        return new SlotItemBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.description),
                ViewBindings.findChildViewById(rootView, R.id.image),
                ViewBindings.findChildViewById(rootView, R.id.time),
                ViewBindings.findChildViewById(rootView, R.id.title));
    }
}
