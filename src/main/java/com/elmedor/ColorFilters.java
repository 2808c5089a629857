package com.elmedor;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

import androidx.annotation.ColorInt;

/**
 * BlendModeColorFilter exists only from API level 29, so callers must guard its use on older
 * devices.
 */
@SuppressWarnings("unused")
public abstract class ColorFilters {

    /**
     * Alias for the {@link android.graphics.BlendModeColorFilter#BlendModeColorFilter(int, BlendMode) BlendModeColorFilter constructor}.
     * @return new BlendModeColorFilter
     */
    public static BlendModeColorFilter create(
            @ColorInt int color,
            BlendMode mode
    ) {
        return new BlendModeColorFilter(color, mode);
    }
}
