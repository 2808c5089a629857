/*
 * Maps the unit suffix at the end of a size string to an Android TypedValue unit constant; any
 * string without a listed suffix counts as PERCENT.
 */
package com.elmedor.mpbba.api.utils;

import android.util.TypedValue;

import androidx.annotation.Nullable;

/**
 * Enumeration with suffix and types supported in {@link TypedValue#applyDimension(int, float, android.util.DisplayMetrics)}
 */
public enum SizeType {
    PX("px", TypedValue.COMPLEX_UNIT_PX),
    DP("dp", TypedValue.COMPLEX_UNIT_DIP),
    SP("sp", TypedValue.COMPLEX_UNIT_SP),
    PT("pt", TypedValue.COMPLEX_UNIT_PT),
    IN("in", TypedValue.COMPLEX_UNIT_IN),
    MM("mm", TypedValue.COMPLEX_UNIT_MM),
    PERCENT(null, -1);

    public final String suffix;
    public final int typedValue;

    SizeType(String suffix, int typedValue) {
        this.suffix = suffix;
        this.typedValue = typedValue;
    }

    public static SizeType getSizeType(@Nullable final String size) {
        if (size != null) {
            // Suffixes are tried in declaration order and the first match wins, so "12dp" gives
            // DP; PERCENT is skipped because its suffix is null.
            for (SizeType sizeType : SizeType.values()) {
                if (sizeType.suffix != null && size.endsWith(sizeType.suffix)) {
                    return sizeType;
                }
            }
        }

        // Null, "50%" and a bare "12" all end up here.
        return SizeType.PERCENT;
    }
}
