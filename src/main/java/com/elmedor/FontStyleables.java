package com.elmedor;

/**
 * The custom font styleable and the index of its font attribute.
 */
public abstract class FontStyleables {
    public static final int[] styleableAttrs = R.styleable.CustomFont;
    public static final int styleableIds = R.styleable.CustomFont_customFont;
}
