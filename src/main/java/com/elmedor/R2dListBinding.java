/*
 * A view binding whose root view is itself the RecyclerView, so rootView and recyclerView refer to
 * the same object.
 */
package com.elmedor;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class R2dListBinding implements ViewBinding {

    private final RecyclerView rootView;

    public final RecyclerView recyclerView;

    private R2dListBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    /**
     * Casts the given view directly. A null view throws NullPointerException with the message
     * rootView, and a view that is not a RecyclerView fails the cast.
     */
    public static R2dListBinding bind(View view) {
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new R2dListBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }


    @Override

    public RecyclerView getRoot() {

    
    return rootView;

    }
}
