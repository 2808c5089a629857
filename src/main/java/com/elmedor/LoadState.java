/*
 * Four load states, with an EnumEntries list built once from values() and shared by every
 * getEntries call.
 */
package com.elmedor;

import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum LoadState {
    Ready,
    NotReady,
    Done,
    Failed;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
