/*
 * Gives typed access to the identity_choice layout, a LinearLayout root holding a list and a
 * message text. Both inflate methods end in bind, which finds each child once by id and keeps it
 * in a final field.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the identity_choice layout's root and its child views.
 */
public final class IdentityChoiceBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Filled by findChildViewById; null when the layout has no view with this id.
     */
    public final ListView identityList;
    public final TextView messageText;

    private IdentityChoiceBinding(LinearLayout rootView, ListView identityList, TextView messageText) {
        this.rootView = rootView;
        this.identityList = identityList;
        this.messageText = messageText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IdentityChoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent. The inflater gets parent only to build the
     * root's layout params, and the attach is done here by addView.
     */
    public static IdentityChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.identity_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IdentityChoiceBinding bind(View rootView) {
        // The root must be a LinearLayout, otherwise the cast throws.
        return new IdentityChoiceBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.identityList),
                ViewBindings.findChildViewById(rootView, R.id.messageText));
    }
}
