/*
 * Function that maps a view to its parent when that parent is itself a View, and to null
 * otherwise; ViewTagUtils uses it to step up a view hierarchy.
 */
package com.elmedor;

import android.view.View;
import android.view.ViewParent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ParentViewGetter extends Lambda implements Function1<View, View> {
    public static final ParentViewGetter INSTANCE = new ParentViewGetter();

    ParentViewGetter() {
        super(1);
    }

    public final View invoke(View view) {
        ViewParent viewParent = view.getParent();
        // A parent that is not a View, such as the one above a window's root view, returns null
        // and ends the walk.
        return viewParent instanceof View ? (View)viewParent : null;
    }
}
