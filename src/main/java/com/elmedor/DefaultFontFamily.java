package com.elmedor;

/**
 * Passes null to the base constructor. toString returns a fixed label.
 */
public final class DefaultFontFamily extends BaseFontFamily {
    public DefaultFontFamily() {
        super(null);
    }

    @Override
    public String toString() {
        return "FontFamily.Default";
    }
}
