package com.elmedor;

import org.jetbrains.annotations.NotNull;

enum LoadState {
    Ready,
    NotReady,
    Done,
    Failed;

    private static final EnumEntryList entries = EnumEntriesFactory.of(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return entries;
    }
}
