package com.elmedor;

/**
 * Fixed format constants assigned once at class load; INSTANCE carries no state.
 */
public final class FormatHolder {
    public static final FormatHolder INSTANCE = new FormatHolder();
    private static final uq1 primaryFormat = r62.i;
    private static final uq1 secondaryFormat = dja.c;
    private static final uq1 tertiaryFormat = z52.d;

    private FormatHolder() {
    }

    public static final uq1 getPrimaryFormat() {
        return primaryFormat;
    }

    public static final uq1 getTertiaryFormat() {
        return tertiaryFormat;
    }

    public static final fe5 getDefaultStyle() {
        return he5.c;
    }
}
