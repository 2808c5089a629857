package com.elmedor;

public enum RenderMode {
    RENDER_OVERRIDE,
    RENDER_OPEN,
    RENDER_OPEN_OVERRIDE;

    private static final nt2 entries;

    static {
        // Built once from values(), in declaration order.
        entries = EnumEntriesFactory.create(values());
    }
}
