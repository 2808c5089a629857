/*
 * Holds a raw Class; DATE is a shared anonymous-subclass token for java.util.Date.
 */
package com.elmedor;

import java.util.Date;

public abstract class DateTypeToken {
    public static final DateTypeToken DATE = new DateTypeToken(Date.class) {
    };
    private final Class rawType;

    protected DateTypeToken(Class rawClass) {
        rawType = rawClass;
    }
}
