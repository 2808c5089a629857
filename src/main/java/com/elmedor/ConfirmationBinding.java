/*
 * Wraps the confirmation layout, a FrameLayout around one included block. Instead of holding that
 * block's views directly, bind hands the child with id content to ConfirmationContentBinding, so
 * the text and switch are reached as content's fields.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the confirmation layout's root and its child views.
 */
public final class ConfirmationBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * A nested binding, so the switch is reached as content.confirmationSwitch.
     */
    public final ConfirmationContentBinding content;

    private ConfirmationBinding(FrameLayout rootView, ConfirmationContentBinding content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; when asked, the root is added to parent by hand, which then must
        // not be null.
        View root = inflater.inflate(R.layout.confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConfirmationBinding bind(View rootView) {
        // The content child goes through ConfirmationContentBinding.bind, whose cast needs that
        // child to be a LinearLayout.
        return new ConfirmationBinding((FrameLayout) rootView,
                ConfirmationContentBinding.bind(ViewBindings.findChildViewById(rootView, R.id.content)));
    }
}
