package com.elmedor;

import android.graphics.BlendModeColorFilter;

import org.jetbrains.annotations.NotNull;

/**
 * Converts between a packed long color with an int blend mode and a platform BlendModeColorFilter.
 */
final class ColorFilterConverter {

    public static final ColorFilterConverter INSTANCE = new ColorFilterConverter();

    private ColorFilterConverter() {
    }

    @NotNull
    public final BlendModeColorFilter createColorFilter(long color, int blendMode) {
        // This check runs before anything is built because BlendModeColorFilter exists only from
        // Android API 29.
        BlendModeSupport.checkAvailable();
        return ColorFilters.create(ArgbColors.toArgb(color), BlendModes.toPlatform(blendMode));
    }

    @NotNull
    public final TintProperties fromColorFilter(@NotNull BlendModeColorFilter colorFilter) {
        // The source filter itself is kept in the result.
        return new TintProperties(ArgbColors.fromArgb(colorFilter.getColor()), BlendModes.fromPlatform(colorFilter.getMode()), colorFilter, null);
    }
}
