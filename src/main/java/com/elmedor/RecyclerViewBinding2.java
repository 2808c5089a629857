package com.elmedor;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewBinding2 implements ViewBinding {

    private final RecyclerView rootView;

    public final RecyclerView recyclerView;

    private RecyclerViewBinding2(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static RecyclerViewBinding2 bind(View view) {
        if (view != null) {
            // The root view must itself be a RecyclerView, serving as both root and list. A view
            // of any other type fails this cast.
            RecyclerView recyclerView = (RecyclerView) view;
            return new RecyclerViewBinding2(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }


    @Override

    public RecyclerView getRoot() {

    
    return rootView;

    }
}
