package com.elmedor;

import android.graphics.Typeface;
import androidx.compose.runtime.State;

/**
 * Snapshot of a State's value, chained to a parent entry whose staleness also counts.
 */
final class TypefaceCacheEntry {
    private final State source;
    private final TypefaceCacheEntry parent;
    private final Object value;

    public TypefaceCacheEntry(final State source, final TypefaceCacheEntry parent) {
        this.source = source;
        this.parent = parent;
        // Captured once here. isStale compares later values against this snapshot.
        this.value = source.getValue();
    }

    public final Typeface getTypeface() {
        // Throws ClassCastException if the captured value is not a Typeface.
        return (Typeface) this.value;
    }

    /**
     * Returns true when the source value or any parent's source value changed since it was cached.
     */
    public final boolean isStale() {
        // Compared by reference, so an equal but new value object still makes the entry stale.
        if (source.getValue() != this.value) {
            return true;
        }

        final TypefaceCacheEntry parent = this.parent;
        return parent != null && parent.isStale();
    }
}
