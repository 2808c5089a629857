package com.elmedor;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public abstract class ColorFiltersKt {
    public static final ColorFilter toColorFilter(androidx.compose.ui.graphics.ColorFilter colorFilter) {
        return colorFilter.getNativeColorFilter$ui_graphics_release();
    }

    public static final ColorFilter createColorFilter(long color, int blendMode) {
        // API 29 and later take the blend-mode path. Older versions fall back to
        // PorterDuffColorFilter with the color and mode converted.
        return Build.VERSION.SDK_INT >= 29 ? wb0.a.a(color, blendMode) : new PorterDuffColorFilter(s61.j(color), si.c(blendMode));
    }
}
