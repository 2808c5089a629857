/*
 * A system font family constructed with null, whose string form is the fixed label
 * FontFamily.Default.
 */
package com.elmedor;

import androidx.compose.ui.text.font.SystemFontFamily;

public final class DefaultFontFamily extends SystemFontFamily {
    public DefaultFontFamily() {
        super(null);
    }

    @Override
    public String toString() {
        return "FontFamily.Default";
    }
}
