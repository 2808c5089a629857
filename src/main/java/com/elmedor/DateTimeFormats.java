/*
 * Builds calendar formatters and formats epoch times from a locale skeleton, caching each best
 * pattern in a caller-supplied map before handing off to CalendarSystemImpl.
 */
package com.elmedor;

import android.text.format.DateFormat;

import java.util.Locale;
import java.util.Map;

public abstract class DateTimeFormats {
    public static final CalendarSystem createFormatter(Locale locale) {
        return new CalendarSystemImpl(locale);
    }

    public static final String formatDateTime(long epochMs,
                                              String skeleton,
                                              Locale locale,
                                              Map cache) {
        // Skeleton "yMMMd" with en-US gives key "S:yMMMden-US"; the prefix marks pattern entries
        // in a map also passed to formatWithPattern.
        String cacheKey = "S:" + skeleton + locale.toLanguageTag();
        Object seq = cache.get(cacheKey);
        if (seq == null) {
            seq = DateFormat.getBestDateTimePattern(locale, skeleton);
            cache.put(cacheKey, seq);
        }
        String pattern = seq.toString();

        return CalendarSystemImpl.Companion.formatWithPattern(epochMs, pattern, locale, cache);
    }
}
