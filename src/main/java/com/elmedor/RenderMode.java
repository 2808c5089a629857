package com.elmedor;

import kotlin.enums.EnumEntries;

public enum RenderMode {
    RENDER_OVERRIDE,
    RENDER_OPEN,
    RENDER_OPEN_OVERRIDE;

    private static final EnumEntries entries;

    static {
        // Built once from values(), in declaration order.
        entries = EnumEntriesFactory.create(values());
    }
}
