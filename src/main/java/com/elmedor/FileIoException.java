package com.elmedor;

import java.io.IOException;

/**
 * Indicates an input/output exception
 */
public final class FileIoException extends IOException {

    /**
     * @param cause the detail message
     */
    public FileIoException(final String cause) {
        // Takes only a message; no Throwable cause is attached.
        super(cause);
    }

}
