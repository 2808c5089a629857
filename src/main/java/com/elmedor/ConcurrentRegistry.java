/*
 * Wraps a single raw ConcurrentHashMap, which callers reach through the static getEntries
 * accessor.
 */
package com.elmedor;

import java.util.concurrent.ConcurrentHashMap;

final class ConcurrentRegistry {
    private final ConcurrentHashMap entries;

    public ConcurrentRegistry() {
        this.entries = new ConcurrentHashMap<>();
    }

    public static final ConcurrentHashMap getEntries(ConcurrentRegistry registry) {
        return registry.entries;
    }
}
