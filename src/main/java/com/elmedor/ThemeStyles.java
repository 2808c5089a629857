package com.elmedor;

/**
 * ThemeStyles
 *
 * <p>Идентификатор ресурса.
 */
public abstract class ThemeStyles {
    /**
     * Literal resource id; it must match the generated value for this theme and may change when
     * resources are regenerated.
     */
    public static final int themeRes = 2131820550;
}
