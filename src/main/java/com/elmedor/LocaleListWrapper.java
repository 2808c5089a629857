/*
 * Wraps an android.os.LocaleList as a LocaleListCompat and forwards get, size, isEmpty, toString,
 * toLanguageTags and getFirstMatch to it. equals and hashCode also come from the wrapped list.
 * equals compares it with the list that the other object returns from unwrap.
 */
package com.elmedor;

import android.os.LocaleList;

import java.util.Locale;

final class LocaleListWrapper implements LocaleListCompat {
    private final LocaleList localeList;

    /**
     * The argument must be a LocaleList; any other type throws ClassCastException here.
     */
    LocaleListWrapper(Object localeList) {
        this.localeList = ((LocaleList) localeList);
    }

    /**
     * A non-LocaleListCompat argument throws ClassCastException and null throws
     * NullPointerException, rather than returning false.
     */
    public boolean equals(Object other) {
        boolean localeListEquals = this.localeList.equals(((LocaleListCompat) other).unwrap());
        return localeListEquals;
    }

    public Locale get(int index) {
        return this.localeList.get(index);
    }

    @Override
    public int hashCode() {
        return this.localeList.hashCode();
    }

    public boolean isEmpty() {
        boolean localeListIsEmpty = this.localeList.isEmpty();
        return localeListIsEmpty;
    }

    public int size() {
        int localeListSize = this.localeList.size();
        return localeListSize;
    }

    public String toString() {
        String localeListToString = this.localeList.toString();
        return localeListToString;
    }

    public String toLanguageTags() {
        String localeListToLanguageTags = this.localeList.toLanguageTags();
        return localeListToLanguageTags;
    }

    /**
     * Returns the same LocaleList instance that was passed to the constructor.
     */
    public Object unwrap() {
        LocaleList unwrappedLocaleList = this.localeList;
        return unwrappedLocaleList;
    }

    public Locale getFirstMatch(String[] languageTags) {
        Locale locale = this.localeList.getFirstMatch(languageTags);
        return locale;
    }
}
