package com.elmedor;

/**
 * Reads the first whole number written in a text, e.g. the size limit in a server's
 * "File size exceeds 5242880 bytes" message.
 */
public final class NumericParser {
    public static final NumericParser parser = new NumericParser();

    private NumericParser() {
    }

    /** Returns null when the text is null or holds no digits (or a number too large for an int). */
    public Integer parse(String text) {
        if (text == null) {
            return null;
        }
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\d+").matcher(text);
        if (!matcher.find()) {
            return null;
        }
        try {
            return Integer.valueOf(matcher.group());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
