/*
 * Holds two boolean values, fixed in the constructor and read back through getFirst and getSecond.
 */
package com.elmedor;

public final class BooleanPair {
    private final boolean first;
    private final boolean second;

    public BooleanPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

    public final boolean getSecond() {
        return second;
    }

    public final boolean getFirst() {
        return first;
    }
}
