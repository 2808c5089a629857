/*
 * Holds the search_wizard_fragment layout's FrameLayout root and its recycler, which bind finds
 * once by id. Both inflate overloads end in bind.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the search_wizard_fragment layout's root and its child views.
 */
public final class SearchWizardFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Looked up once in bind and never refreshed, so it stays tied to this inflation of the
     * layout.
     */
    public final RecyclerView recycler;

    private SearchWizardFragmentBinding(FrameLayout rootView, RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SearchWizardFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params only. The view is added to it after inflation when
     * attachToParent is true, and then the parent must not be null.
     */
    public static SearchWizardFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_wizard_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchWizardFragmentBinding bind(View rootView) {
        return new SearchWizardFragmentBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.recycler));
    }
}
