package com.elmedor;

public abstract class SharedSentinel {
    /**
     * Every call to getSentinel returns this same instance, so identity checks against it hold.
     */
    private static final Object sentinel = new Object();

    public static final Object getSentinel() {
        return sentinel;
    }
}
