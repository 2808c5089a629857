/*
 * Enumerates three origins of a constraint, with a Kotlin EnumEntries list built from values().
 */
package com.elmedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConstraintOrigin {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
