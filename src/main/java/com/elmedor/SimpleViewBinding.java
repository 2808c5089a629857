/*
 * Wraps a single view as both root and content, for layouts with no child views to look up. bind
 * rejects a null view with a NullPointerException whose message is rootView.
 */
package com.elmedor;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class SimpleViewBinding implements ViewBinding {
    public final View content;
    private final View rootView;

    private SimpleViewBinding(View view, View view2) {
        this.rootView = view;
        this.content = view2;
    }

    public static SimpleViewBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new SimpleViewBinding(view, view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
