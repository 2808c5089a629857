/*
 * View binding for an item layout whose root is a ConstraintLayout. bind looks up seven required
 * children by resource ID and wraps them, and inflate creates the layout before binding it. The
 * root doubles as innerLayout and is what getRoot returns.
 */
package com.elmedor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LinearLayoutCompat container;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final ImageView icon1;
    public final ImageView icon2;
    public final TextView label4;
    /**
     * Same object as rootView, because bind passes the cast root for both.
     */
    public final ConstraintLayout innerLayout;

    private ItemLayoutBinding(ConstraintLayout rootView, LinearLayoutCompat container, TextView label1, TextView label2, TextView label3, ImageView icon1, ImageView icon2, TextView label4, ConstraintLayout innerLayout) {
        this.rootView = rootView;
        this.container = container;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.label4 = label4;
        this.innerLayout = innerLayout;
    }

    public static ItemLayoutBinding bind(View view) {
        // i always holds the ID being sought, so a failed lookup leaves it naming the first
        // missing view.
        int i = ResourceIds2.item_container;
        LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
        // Each found view unlocks the next lookup. The first null skips every enclosing block and
        // falls through to the throw.
        if (container != null) {
            i = ResourceIds2.item_label_1;
            TextView label1 = (TextView) ViewBindings.findChildViewById(view, i);
            if (label1 != null) {
                i = ResourceIds2.item_label_2;
                TextView label2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (label2 != null) {
                    i = ResourceIds2.item_label_3;
                    TextView label3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (label3 != null) {
                        i = ResourceIds2.item_icon_1;
                        ImageView icon1 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (icon1 != null) {
                            i = ResourceIds2.item_icon_2;
                            ImageView icon2 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (icon2 != null) {
                                i = ResourceIds2.item_label_4;
                                TextView label4 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (label4 != null) {
                                    // The root is cast only after all children are found; a root
                                    // that is not a ConstraintLayout fails here with
                                    // ClassCastException.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    return new ItemLayoutBinding(constraintLayout, container, label1, label2, label3, icon1, icon2, label4, constraintLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the container, label1 and label2 are found but label3 is not, i still holds
        // ResourceIds2.item_label_3, and that ID's resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false returns the item root itself instead of the parent, and viewGroup
        // still supplies layout params. viewGroup may be null only when attachToParent is false.
        View view = layoutInflater.inflate(R.layout.item_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Binding happens after attaching, so a missing child throws here even though the view is
        // already in the parent.
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
