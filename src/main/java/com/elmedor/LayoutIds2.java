package com.elmedor;

public abstract class LayoutIds2 {
    /**
     * Compile-time constants are inlined into callers, so changing them requires recompiling those
     * callers.
     */
    public static final int layoutPrimary = 2131427360;
    public static final int layoutSecondary = 2131427361;
}
