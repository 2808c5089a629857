/*
 * Immutable holder for two strings, each returned unchanged by its getter.
 */
package com.elmedor;

public final class StringPair2 {
    private final String first;
    private final String second;

    public StringPair2(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String getSecond() {
        return this.second;
    }

    public final String getFirst() {
        return this.first;
    }
}
