/*
 * Holds a single shared sentinel object named NO_DECISION.
 */
package com.elmedor;

public abstract class DecisionConstants {
    public static final Object NO_DECISION = new NamedSentinel("NO_DECISION");
}
