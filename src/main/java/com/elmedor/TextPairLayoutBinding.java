/*
 * A view binding for a RelativeLayout holding a title and a body TextView. inflate creates the
 * layout, optionally attaches it, and then delegates to bind, which locates both children by id.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextPairLayoutBinding implements ViewBinding {
    /**
     * Holds the same object as rootView; getRoot returns it.
     */
    private final RelativeLayout rootLayout;

    public final TextView bodyText;

    public final RelativeLayout rootView;

    public final TextView title;

    private TextPairLayoutBinding(RelativeLayout rootLayout, RelativeLayout relativeLayout, TextView textView, TextView textView2) {
        this.rootLayout = rootLayout;
        this.rootView = relativeLayout;
        this.title = textView;
        this.bodyText = textView2;
    }

    public static TextPairLayoutBinding bind(View view) {
        // The cast fails with ClassCastException if the view is not a RelativeLayout.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        int id = R.id.titleText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.bodyText;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                return new TextPairLayoutBinding(relativeLayout, relativeLayout, textView, textView2);
            }
        }
        // id still holds the last id looked up, so the message names the first missing child:
        // titleText if it is absent, otherwise bodyText.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TextPairLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false still applies the parent's layout
        // params. The view is then added by hand only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.textPairLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
