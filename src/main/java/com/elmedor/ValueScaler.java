/*
 * Declares a long-and-float to long method and a long to float method.
 */
package com.elmedor;

public interface ValueScaler {
    long advanceTime(long timestamp, float rate);

    float toFraction(long value);
}
