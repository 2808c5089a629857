package com.elmedor;

enum TextPosition {
    BEGINNING,
    MIDDLE,
    AFTER_DOT;

    /**
     * Derived from values(), so adding or reordering constants changes it.
     */
    private static final nt2 entries = pt2.a(values());
}
