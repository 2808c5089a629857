/*
 * Inflates or wraps the switch_environments_fragment layout, whose FrameLayout root holds a single
 * RecyclerView exposed as a field. Both inflate overloads funnel into bind, so the lookup by id
 * happens in one place.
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
 * Binds the switch_environments_fragment layout's root and its child views.
 */
public final class SwitchEnvironmentsFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView recyclerView;

    private SwitchEnvironmentsFragmentBinding(FrameLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SwitchEnvironmentsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached, with parent only supplying layout params, and is added to
     * parent afterwards when attachToParent is true; a null parent then fails at addView.
     */
    public static SwitchEnvironmentsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.switch_environments_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwitchEnvironmentsFragmentBinding bind(View rootView) {
        // A root that is not a FrameLayout makes this cast throw.
        return new SwitchEnvironmentsFragmentBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.recyclerView));
    }
}
