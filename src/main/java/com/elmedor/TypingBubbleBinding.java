/*
 * View binding for the typing bubble layout. It holds the root ConstraintLayout and four child
 * views found by id. inflate creates the layout, optionally adds it to a parent, and passes it to
 * bind, which builds the binding only when all four children exist.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TypingBubbleBinding implements ViewBinding {
    public final Button actionButton;
    public final TextView headerText;
    public final RecyclerView participantList;
    /**
     * Kept private and exposed only through getRoot, as ViewBinding requires.
     */
    private final ConstraintLayout rootView;
    public final TextView statusText;

    private TypingBubbleBinding(ConstraintLayout constraintLayout, Button button, TextView textView, RecyclerView recyclerView, TextView textView2) {
        this.rootView = constraintLayout;
        this.actionButton = button;
        this.headerText = textView;
        this.participantList = recyclerView;
        this.statusText = textView2;
    }

    /**
     * Looks the children up in a fixed order and sets id before each lookup, so a failure reports
     * the first view that is missing. The view passed in must itself be a ConstraintLayout,
     * because it is cast to one.
     */
    public static TypingBubbleBinding bind(View view) {
        int id = R.id.actionButton;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.headerText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.participantList;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.statusText;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        return new TypingBubbleBinding((ConstraintLayout) view, button, textView, recyclerView, textView2);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id then holds that view's id, so a missing
        // headerText puts its resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TypingBubbleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so viewGroup only supplies layout params. It is added
        // manually when attachToParent is true, and then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.typingBubble, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
