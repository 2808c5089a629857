/*
 * Function that reads a view's tag under R.id.viewTag and returns it only when it is a ViewTag,
 * else null.
 */
package com.elmedor;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TagGetter extends Lambda implements Function1<View, ViewTag> {
    public static final TagGetter INSTANCE = new TagGetter();

    TagGetter() {
        super(1);
    }

    public final ViewTag invoke(View view) {
        Object object = view.getTag(R.id.viewTag);
        // A tag of any other type counts as absent, so a parent walk skips that view.
        return object instanceof ViewTag ? (ViewTag)object : null;
    }
}
