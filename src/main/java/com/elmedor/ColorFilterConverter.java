/*
 * Converts a Compose color and integer blend mode into a platform BlendModeColorFilter, and turns
 * a platform filter back into the Compose wrapper type, through the single shared INSTANCE.
 */
package com.elmedor;

import android.graphics.BlendModeColorFilter;

import org.jetbrains.annotations.NotNull;
import androidx.compose.ui.graphics.ColorKt;

final class ColorFilterConverter {

    public static final ColorFilterConverter INSTANCE = new ColorFilterConverter();

    private ColorFilterConverter() {
    }

    @NotNull
    public final BlendModeColorFilter createColorFilter(long color, int blendMode) {
        // Runs the BlendModeSupport availability check before any platform filter is built.
        BlendModeSupport.checkAvailable();
        return ColorFilters.create(ColorKt.toArgb(color), BlendModes.toPlatform(blendMode));
    }

    @NotNull
    public final androidx.compose.ui.graphics.BlendModeColorFilter fromColorFilter(@NotNull BlendModeColorFilter colorFilter) {
        // Reads the color and mode back out of the platform filter and also hands that same filter
        // object to the Compose wrapper.
        return new androidx.compose.ui.graphics.BlendModeColorFilter(ColorKt.fromArgb(colorFilter.getColor()), BlendModes.fromPlatform(colorFilter.getMode()), colorFilter, null);
    }
}
