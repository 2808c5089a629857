/*
 * Immutable holder for a single string set at construction.
 */
package com.elmedor;

public final class StringHolder {
    private final String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
