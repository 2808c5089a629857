/*
 * Supplies a timestamp as a long through its single method.
 */
package com.elmedor;

public interface TimeSource {
    long getTimestamp();
}
