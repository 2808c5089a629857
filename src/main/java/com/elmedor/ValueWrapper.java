/*
 * Expression node that wraps a single ValueHolder, fixed at construction and read through its
 * getter.
 */
package com.elmedor;

public final class ValueWrapper
implements ExpressionNode {
    private final ValueHolder value;

    public ValueWrapper(ValueHolder value) {
        this.value = value;
    }

    public final ValueHolder getValue() {
        return this.value;
    }
}
