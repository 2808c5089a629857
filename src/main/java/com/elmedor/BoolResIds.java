package com.elmedor;

public abstract class BoolResIds {
    /**
     * True where the layout direction is right to left.
     */
    public static final int resourceId = R.bool.is_rtl;
}
