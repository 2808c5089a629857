/*
 * Enumerates three performance modes and exposes them as a Kotlin EnumEntries list, built once
 * from values() when the class is initialized.
 */
package com.elmedor;

import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntries;

public enum PerformanceMode
{
    IGNORE,
    RESPECT_PERFORMANCE,
    RESPECT_ALL,
    ;

    @NotNull
    public static EnumEntries getEntries()
    {
        return entries;
    }

    private static final /* synthetic */ EnumEntries entries = EnumEntriesFactory.create(values());
}
