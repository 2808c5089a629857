/*
 * Names three filter modes; $ENTRIES holds them in declaration order.
 */
package com.elmedor;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SynthesizedFilterMode {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.create(values());
}
