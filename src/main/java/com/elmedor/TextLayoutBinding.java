/*
 * View binding for a layout whose ConstraintLayout root holds eleven required TextViews. bind
 * resolves them by ID in order from 1 to 11 and stores the root twice, as rootView and
 * contentLayout. There is no inflate method, so callers pass an already inflated root to bind.
 */
package com.elmedor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;
    public final TextView label1;
    /**
     * label10 and label11 are declared before label2, but the constructor takes and assigns labels
     * in numeric order, so each field gets its matching numbered view.
     */
    public final TextView label10;
    public final TextView label11;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final TextView label9;

    private TextLayoutBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5, TextView label6, TextView label7, TextView label8, TextView label9, TextView label10, TextView label11) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
    }

    public static TextLayoutBinding bind(View view) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when all labels exist. ItemLayoutBinding instead casts last.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i tracks the ID currently being sought, so the final exception can name it.
        int i = ResourceIds2.text_label_1;
        TextView label1 = (TextView) ViewBindings.findChildViewById(view, i);
        // Each found view unlocks the next lookup. The first null skips every enclosing block and
        // falls through to the throw.
        if (label1 != null) {
            i = ResourceIds2.text_label_2;
            TextView label2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (label2 != null) {
                i = ResourceIds2.text_label_3;
                TextView label3 = (TextView) ViewBindings.findChildViewById(view, i);
                if (label3 != null) {
                    i = ResourceIds2.text_label_4;
                    TextView label4 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (label4 != null) {
                        i = ResourceIds2.text_label_5;
                        TextView label5 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (label5 != null) {
                            i = ResourceIds2.text_label_6;
                            TextView label6 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (label6 != null) {
                                i = ResourceIds2.text_label_7;
                                TextView label7 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (label7 != null) {
                                    i = ResourceIds2.text_label_8;
                                    TextView label8 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (label8 != null) {
                                        i = ResourceIds2.text_label_9;
                                        TextView label9 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (label9 != null) {
                                            i = ResourceIds2.text_label_10;
                                            TextView label10 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (label10 != null) {
                                                i = ResourceIds2.text_label_11;
                                                TextView label11 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (label11 != null) {
                                                    // The root is passed for both rootView and
                                                    // contentLayout, so the two are the same object.
                                                    return new TextLayoutBinding(constraintLayout, constraintLayout, label1, label2, label3, label4, label5, label6, label7, label8, label9, label10, label11);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if labels 1 to 4 are found and label5 is not, i still holds
        // ResourceIds2.text_label_5, and the message ends with that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
