/*
 * Compose padding defaults: a shared zero padding and a factory that builds PaddingValues from its
 * default arguments.
 */
package com.elmedor;

import androidx.compose.foundation.layout.PaddingValues;

public abstract class PaddingDefaults {
    private static final PaddingValues ZeroPadding = new PaddingValues(0);

    public static final PaddingValues createDefaultPadding() {
        // Constructor that applies the default arguments
        return new PaddingValues(0, 1, null);
    }
}
