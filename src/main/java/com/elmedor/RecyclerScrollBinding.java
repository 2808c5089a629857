/*
 * View binding for a layout whose root is a NestedScrollView holding a RecyclerView. inflate
 * creates the view tree and passes it to bind. bind casts the root, looks up the RecyclerView by
 * id and builds the binding. rootView and scrollView are the same object.
 */
package com.elmedor;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    private final NestedScrollView rootView;
    public final NestedScrollView scrollView;

    private RecyclerScrollBinding(NestedScrollView nestedScrollView, NestedScrollView nestedScrollView2, RecyclerView recyclerView) {
        this.rootView = nestedScrollView;
        this.scrollView = nestedScrollView2;
        this.recyclerView = recyclerView;
    }

    public static RecyclerScrollBinding bind(View view) {
        // The cast throws ClassCastException if the root is not a NestedScrollView.
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        int id = ResourceIds2.recyclerView;
        // The RecyclerView is looked up among the root's children by its id.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            return new RecyclerScrollBinding(nestedScrollView, nestedScrollView, recyclerView);
        }
        // A missing RecyclerView fails at once, and the message gives the id's resource name so
        // the layout mismatch can be found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static RecyclerScrollBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so the parent's layout params still apply. The view is attached only
        // when attachToParent is true, and then viewGroup must not be null.
        View viewInflate = layoutInflater.inflate(R.layout.recyclerScroll, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * Returns the same NestedScrollView as getRoot and scrollView.
     */
    public NestedScrollView getRootView() {
        return this.rootView;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
