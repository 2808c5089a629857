/*
 * Three render modes. Kotlin EnumEntries are built from values() once, at class load.
 */
package com.elmedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RenderMode {
    RENDER_OVERRIDE,
    RENDER_OPEN,
    RENDER_OPEN_OVERRIDE;

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.create(values());
    }
}
