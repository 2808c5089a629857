/*
 * Enumerates three directions whose toString yields a label rather than the constant name: "in",
 * "out", or an empty string for INV.
 */
package com.elmedor;

import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Direction {
    IN("in"),
    OUT("out"),
    INV("");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String presentation;

    Direction(String presentation) {
        this.presentation = presentation;
    }

    @Override
    @NotNull
    public String toString() {
        return presentation;
    }
}
