/*
 * Holds the search_wizard_main_fragment layout's FrameLayout root and its back and close buttons,
 * which bind finds once by id. inflate builds the view tree and then calls bind.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the search_wizard_main_fragment layout's root and its child views.
 */
public final class SearchWizardMainFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button buttonNavBack;
    public final Button buttonNavClose;

    private SearchWizardMainFragmentBinding(FrameLayout rootView, Button buttonNavBack, Button buttonNavClose) {
        this.rootView = rootView;
        this.buttonNavBack = buttonNavBack;
        this.buttonNavClose = buttonNavClose;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no params until it is added to
     * a container.
     */
    public static SearchWizardMainFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchWizardMainFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_wizard_main_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the layout's root itself. A root that is not a FrameLayout fails the cast, and the
     * two buttons are looked up among its descendants.
     */
    public static SearchWizardMainFragmentBinding bind(View rootView) {
        return new SearchWizardMainFragmentBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.buttonNavBack),
                ViewBindings.findChildViewById(rootView, R.id.buttonNavClose));
    }
}
