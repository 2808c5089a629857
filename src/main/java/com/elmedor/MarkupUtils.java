package com.elmedor;

import java.util.Collection;
import java.util.regex.Matcher;

import kotlin.text.Regex;

/**
 * Helpers for detecting markdown markers and links in text.
 */
public final class MarkupUtils {
    public static final MarkupUtils INSTANCE = new MarkupUtils();
    private MarkupUtils() {
    }

    public static final boolean isMarkdown(String value) {
        // Null input returns false without checking for any marker.
        if (value != null) {
            // a very simple heuristic - the text can be markdown if it contains both the "#md#"
            // and "#/md#" markers
            boolean starts = kotlin.text.StringsKt.contains(value, "#md#", false);
            boolean ends = kotlin.text.StringsKt.contains(value, "#/md#", false);

            return starts && ends;
        }

        return false;
    }

    /**
     * Returns true on the first whitespace-separated element whose whole text matches WEB_URL. A
     * URL that is only part of a longer token does not count.
     */
    public static final boolean hasLink(String value) {
        Iterable symbols = new Regex("\\s+").split(value, 0);
        String[] s = (String[]) ((Collection) symbols).toArray(new String[0]);
        int length = s.length;

        for(int i = 0; i < length; ++i) {
            String word = s[i];
            Matcher urlMatcher = android.util.Patterns.WEB_URL.matcher(word);
            if (urlMatcher.matches()) {
                return true;
            }
        }

        return false;
    }
}
