/*
 * Enum of three constants. Its entries list is built once from values() at class load, and
 * getEntries returns that same list.
 */
package com.elmedor;

import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum if0 {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
