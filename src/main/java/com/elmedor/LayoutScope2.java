/*
 * A layout scope with vertical align and weight modifiers; the static helper supplies the default
 * value for weight's boolean argument when callers leave it out.
 */
package com.elmedor;

import androidx.compose.ui.Alignment;

public interface LayoutScope2 {
    androidx.compose.ui.Modifier align(androidx.compose.ui.Modifier modifier, Alignment.Vertical alignment);

    static androidx.compose.ui.Modifier weight$default(LayoutScope2 scope, androidx.compose.ui.Modifier modifier, float f, boolean z, int i, Object obj) {
        // A non-null trailing argument marks a super call with defaults, which this helper
        // rejects.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: weight");
        }
        // Bit 1 of the mask means the boolean was omitted and defaults to true; e.g. mask 2 calls
        // weight(modifier, f, true).
        if ((i & 2) != 0) {
            z = true;
        }
        return scope.weight(modifier, f, z);
    }

    androidx.compose.ui.Modifier weight(androidx.compose.ui.Modifier modifier, float f, boolean z);
}
