/*
 * Lists three text positions, with a Kotlin EnumEntries list built from values().
 */
package com.elmedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum TextPosition {
    BEGINNING,
    MIDDLE,
    AFTER_DOT;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
