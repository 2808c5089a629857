package com.elmedor;

public abstract class ResourceIdsA {
    public static final int resourceId;

    static {
        // Set in a static block, so the value is not inlined into callers.
        resourceId = 2130969388;
    }
}
