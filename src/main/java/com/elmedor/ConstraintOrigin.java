package com.elmedor;

/**
 * Ordinals follow this declaration order, so reordering the constants changes ordinal().
 */
public enum ConstraintOrigin {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION;

    private static final nt2 $ENTRIES = pt2.a(values());
}
