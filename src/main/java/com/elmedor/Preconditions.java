/*
 * Argument and null checks that throw with the message passed through String.valueOf, so a null
 * message becomes the text "null".
 */
package com.elmedor;

public abstract class Preconditions {
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static Object checkNotNull(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static Object checkObject(Object reference) {
        // Calling getClass() on null raises a NullPointerException with no message; otherwise the
        // reference is returned unchanged.
        reference.getClass();
        return reference;
    }
}
