/*
 * Both helpers trim the text first, so " 42 " gives 42. Empty or non-numeric text throws
 * NumberFormatException inside the helper, which returns the caller's default instead.
 */
package com.elmedor;

/**
 * Reads numbers from text, giving the default for null or unparsable text.
 */
public final class NumberParser {
    private NumberParser() {
    }

    public static long parseLong(String text, long defaultValue) {
        try {
            return text != null ? Long.parseLong(text.trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String text, float defaultValue) {
        try {
            return text != null ? Float.parseFloat(text.trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
