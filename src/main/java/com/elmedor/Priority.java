/*
 * Four priority levels, with ordinals from 0 for IMMEDIATE to 3 for LOW.
 */
package com.elmedor;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW;

}
