/*
 * An immutable holder for two strings, set once in the constructor and read back through getFirst
 * and getSecond.
 */
package com.elmedor;

public final class StringPair3 {
    private final String first;
    private final String second;

    public StringPair3(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }
}
