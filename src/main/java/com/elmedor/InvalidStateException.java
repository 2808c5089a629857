/*
 * An unchecked IllegalStateException subtype that only passes its message to the parent.
 */
package com.elmedor;

public final class InvalidStateException extends IllegalStateException {
    public InvalidStateException(String message) {
    super(message);
}
}
