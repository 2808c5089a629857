/*
 * Exposes one static sentinel object, created when the class loads, so callers can compare against
 * it by reference.
 */
package com.elmedor;

public abstract class ConditionFalseHolder {

    private static final Object conditionFalseMarker = new NamedSentinel("CONDITION_FALSE");

    public static final Object getConditionFalse() {
        return conditionFalseMarker;
    }
}
