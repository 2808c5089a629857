/*
 * Declares a single method that supplies the current time in milliseconds.
 */
package com.elmedor;

public interface Clock {
	long currentTimeMillis();
}
