package com.elmedor;

public enum SynthesizedFilterMode {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntryList $ENTRIES = EnumEntryLists.create(values());
}
