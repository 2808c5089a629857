package com.elmedor;

import kotlinx.serialization.SerializationException;

/**
 * Signals a field that is not known, for example an unknown field index.
 */
public final class UnknownSerialFieldException extends SerializationException {
    public UnknownSerialFieldException(String str) {
        super(str);
    }

    /**
     * For example, index 3 gives the message "An unknown field for index 3".
     */
    public UnknownSerialFieldException(int index) {
        this("An unknown field for index " + index);
    }
}
