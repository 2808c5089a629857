/*
 * Binds a list-item layout whose root is a LinearLayout holding five TextViews. Each child is
 * looked up once by resource ID in bind, and the references are kept in public final fields. The
 * same root view object is stored twice: as the private rootView returned by getRoot and as the
 * public contentLayout.
 */
package com.elmedor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ListItemBinding implements ViewBinding {
    public final TextView actionView;
    public final LinearLayout contentLayout;
    public final TextView detailView;
    public final TextView footerView;
    private final LinearLayout rootView;
    public final TextView subtitleView;
    public final TextView titleView;

    private ListItemBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout2, TextView textView4, TextView textView5) {
        this.rootView = linearLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.detailView = textView3;
        this.contentLayout = linearLayout2;
        this.footerView = textView4;
        this.actionView = textView5;
    }

    /**
     * Lookups run in the order title, subtitle, detail, footer, action, and i always holds the ID
     * of the latest lookup, so the exception names the first missing child. For example, with
     * title present and subtitle absent, i is R.id.subtitle.
     */
    public static ListItemBinding bind(View view) {
        int i = R.id.title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.subtitle;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.detail;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView3 != null) {
                    // The root is cast only after detail has been found, so a root that is not a
                    // LinearLayout throws ClassCastException instead of the missing-view error.
                    LinearLayout linearLayout = (LinearLayout) view;
                    i = R.id.footer;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView4 != null) {
                        i = R.id.action;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView5 != null) {
                            return new ListItemBinding(linearLayout, textView, textView2, textView3, linearLayout, textView4, textView5);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
