package com.elmedor;

/**
 * Creates {@link Timestamps} objects.
 */
public interface TimeFormatter {
	/**
	 * Creates a {@link Timestamps} object from a millisecond value.
	 * @param epochMs The time in milliseconds.
	 * @return A new {@link Timestamps} object.
	 */
	Timestamps fromMillis(long epochMs);
}
