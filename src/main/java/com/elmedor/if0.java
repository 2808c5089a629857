package com.elmedor;

import org.jetbrains.annotations.NotNull;

/**
 * Constant order fixes ordinals; $ENTRIES is built once from values().
 */
public enum if0 {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST;

    private static final nt2 $ENTRIES = pt2.a(values());

    @NotNull
    public static nt2 getEntries() {
        return $ENTRIES;
    }
}
