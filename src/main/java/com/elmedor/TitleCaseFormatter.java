/*
 * Single-argument function used as the joinToString transform to capitalise a word: a lowercase
 * first character is title-cased in the root locale and the rest is kept as is.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;

final class TitleCaseFormatter extends Lambda<CharSequence> implements Function1<String, CharSequence> {
    public static final TitleCaseFormatter INSTANCE = new TitleCaseFormatter();

    TitleCaseFormatter() {
        super(1);
    }

    public final CharSequence invoke(String s) {
        // Empty strings, which the split produces for consecutive spaces, are returned unchanged;
        // for "all" the result is "All".
        if (s.length() > 0) {
            StringBuilder sb = new StringBuilder();
            char first = s.charAt(0);
            sb.append(Character.isLowerCase(first) ? CharsKt.titlecase(first, Locale.ROOT) : String.valueOf(first));
            String substring = s.substring(1);
            sb.append(substring);
            return sb.toString();
        }
        return s;
    }
}
