/*
 * Holds the progressive_list views: inflate() builds the layout and passes its root to bind(),
 * which casts it to FrameLayout and looks up backgroundImage and recyclerView by id among its
 * children.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the progressive_list layout's root and its child views.
 */
public final class ProgressiveListBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView backgroundImage;
    public final RecyclerView recyclerView;

    private ProgressiveListBinding(FrameLayout rootView, ImageView backgroundImage, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ProgressiveListBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    public static ProgressiveListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and joins parent only when attachToParent is true;
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.progressive_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressiveListBinding bind(View rootView) {
        // A missing id leaves that field null; a view of another type under that id makes bind()
        // throw ClassCastException.
        return new ProgressiveListBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.backgroundImage),
                ViewBindings.findChildViewById(rootView, R.id.recyclerView));
    }
}
