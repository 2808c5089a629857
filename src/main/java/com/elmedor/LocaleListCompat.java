/*
 * Immutable wrapper around an Android LocaleList. Every factory builds a platform list through
 * Api24Impl.of and wraps it in a LocaleListWrapper delegate. Each query, and equals, hashCode and
 * toString, forwards to that delegate. Api21Impl holds locale-matching rules: exact equality wins,
 * the two listed special locales match only themselves, and otherwise language plus script, or
 * language plus region, decide.
 */
package com.elmedor;

import android.os.LocaleList;

import androidx.annotation.NonNull;

import java.util.Locale;

public final class LocaleListCompat {
    private final LocaleListDelegate delegate;
    /**
     * Built once at class initialization from zero locales. It is returned for null or empty tag
     * strings.
     */
    private static final LocaleListCompat EMPTY =
            forLocales();

    private LocaleListCompat(LocaleListDelegate impl) {
        this.delegate = impl;
    }

    public static LocaleListCompat forLocales(Locale... locales) {
        return wrap(Api24Impl.of(locales));
    }

    public static LocaleListCompat forLanguageTags(String list) {
        if (list == null || list.isEmpty()) {
            return getEmpty();
        } else {
            // The limit of -1 keeps trailing empty entries, so "en,fr," yields three tags, the
            // last one empty.
            String[] tags = list.split(",", -1);
            Locale[] localeArray = new Locale[tags.length];
            for (int i = 0; i < localeArray.length; i++) {
                localeArray[i] = Api21Impl.forLanguageTag(tags[i]);
            }
            return forLocales(localeArray);
        }
    }

    public static LocaleListCompat getEmpty() {
        return EMPTY;
    }

    public static LocaleListCompat wrap(LocaleList locales) {
        return new LocaleListCompat(new LocaleListWrapper(locales));
    }

    public Locale get(int index) {
        return delegate.get(index);
    }

    public Locale getFirstMatch(String[] supportedLocales) {
        return delegate.getFirstMatch(supportedLocales);
    }

    /**
     * Equality and hashCode both come from the delegate, so two wrappers around equal lists are
     * equal.
     */
    @Override
    public boolean equals(Object other) {
        return (other instanceof LocaleListCompat)
                && delegate.equals(((LocaleListCompat) other).delegate);
    }

    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    public int size() {
        return delegate.size();
    }

    public String toLanguageTags() {
        return delegate.toLanguageTags();
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    public Object unwrap() {
        return delegate.unwrap();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    abstract static class Api21Impl {
        /**
         * Locales listed here match only an exactly equal locale through matches.
         */
        private static final Locale[] SPECIAL_LOCALES =
                {new Locale("en", "XA"), new Locale("ar", "XB")};

        static Locale forLanguageTag(String str) {
            return Locale.forLanguageTag(str);
        }

        /**
         * Returns true on exact equality. Otherwise it requires the same language and that neither
         * locale is special. Then, if LocaleScripts gives locale a script, the two scripts must be
         * equal. If the script is empty, locale matches when it has no region or the same region
         * as range. For example, with empty scripts, en against en-GB is true and en-US against
         * en-GB is false.
         */
        static boolean matches(@NonNull Locale locale, @NonNull Locale range) {
            if (locale.equals(range)) {
                return true;
            }
            if (!locale.getLanguage().equals(range.getLanguage())) {
                return false;
            }
            if (isSpecialLocale(locale) || isSpecialLocale(range)) {
                return false;
            }

            String script = LocaleScripts.getScript(locale);
            if (script.isEmpty()) {
                String region = locale.getCountry();
                return region.isEmpty() || region.equals(range.getCountry());
            }
            return script.equals(LocaleScripts.getScript(range));
        }

        private static boolean isSpecialLocale(@NonNull Locale locale) {
            for (Locale sl : SPECIAL_LOCALES) {
                if (sl.equals(locale)) {
                    return true;
                }
            }
            return false;
        }
    }

    abstract static class Api24Impl {
        /**
         * Android's LocaleList constructor rejects null or repeated locales with an exception, so
         * the factories above pass that on.
         */
        static LocaleList of(Locale... list) {
            return new LocaleList(list);
        }

        static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        static LocaleList getDefault() {
            return LocaleList.getDefault();
        }
    }
}
