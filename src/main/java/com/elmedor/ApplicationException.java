/*
 * Unchecked exception that carries a message and the cause it wraps.
 */
package com.elmedor;

public final class ApplicationException extends RuntimeException {
    public ApplicationException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
