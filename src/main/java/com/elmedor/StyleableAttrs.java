package com.elmedor;

/**
 * StyleableAttrs
 *
 * <p>Наборы {@link androidx.annotation.StyleableRes} для {@link android.content.res.TypedArray}.
 *
 * <p>{@link #NONE} — индекс атрибута orientation в {@link #ORIENTATION_ATTRS}.
 */
public abstract class StyleableAttrs {
    /**
     * Must equal the index of orientation in ORIENTATION_ATTRS; reordering the array breaks
     * lookups.
     */
    public static final int NONE = 0;

    public static final int[] ORIENTATION_ATTRS =
            new int[] {
                    android.R.attr.orientation,
            };
}
