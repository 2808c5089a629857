/*
 * Three flush modes with no behaviour of their own.
 */
package com.elmedor;

public enum FlushMode {
    IMMEDIATE,
    BOUNDARY,
    END
}
