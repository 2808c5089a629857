/*
 * Turns Compose color filters into platform ColorFilter objects, or builds a platform filter from
 * a packed color and a blend mode.
 */
package com.elmedor;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public abstract class ColorFiltersKt {
    public static final ColorFilter toColorFilter(androidx.compose.ui.graphics.ColorFilter colorFilter) {
        return colorFilter.getNativeColorFilter$ui_graphics_release();
    }

    public static final ColorFilter createColorFilter(long color, int blendMode) {
        // API 29 and above uses the Compose blend-mode helper; older versions build a
        // PorterDuffColorFilter from color and blendMode through Compose helpers.
        return Build.VERSION.SDK_INT >= 29 ? androidx.compose.ui.graphics.BlendModeColorFilterHelper.INSTANCE.a(color, blendMode) : new PorterDuffColorFilter(androidx.compose.ui.graphics.ColorKt.j(color), androidx.compose.ui.graphics.AndroidBlendMode_androidKt.c(blendMode));
    }
}
