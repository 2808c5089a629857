/*
 * An unchecked exception with a fixed message, for requests whose data is null.
 */
package com.elmedor;

public final class NullRequestDataException extends RuntimeException {

    public NullRequestDataException() {
        super("The request's data is null.");
    }
}
