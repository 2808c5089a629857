package com.elmedor;

import android.view.View;
import kotlin.sequences.SequencesKt;

public abstract class ViewTagUtils {
    /**
     * Stores the tag under R.id.viewTag, the same key that TagGetter reads.
     */
    public static final void setViewTag(View view, ViewTag viewTag) {
        view.setTag(R.id.viewTag, (Object)viewTag);
    }

    // Walks up the parent chain and returns the first view tag found.
    public static final ViewTag findTagInParents(View view) {
        // Checks the view itself first. Returns null when no view up to the first non-View parent
        // has a tag.
        return (ViewTag)SequencesKt.firstOrNull(SequencesKt.mapNotNull(SequencesKt.generateSequence(view, ParentViewGetter.INSTANCE), TagGetter.INSTANCE));
    }
}
