package com.elmedor.mpsrv.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

public class StringUtils
{
    /**
     * Returns the result of calling {@link String#toLowerCase()} on {@code value} or if it is
     * {@code null}, an empty string.
     *
     * @param value String to convert to lower case.
     * @return Lower case copy of the  {@code value} or empty string if value is {@code null}.
     */
    @NonNull
    public static String safeToLowerCase(@Nullable String value)
    {
        // The result depends on the device locale: under Turkish, "TITLE" becomes "tıtle". Pass
        // Locale.ROOT to the two-argument form when the result must be the same everywhere.
        return safeToLowerCase(value, Locale.getDefault());
    }

    /**
     * Returns the result of calling {@link String#toLowerCase(Locale)} on {@code value} or
     * if {@code value} is {@code null}, an empty string.
     *
     * @param value String to convert to lower case.
     * @param locale The {@link Locale} to use for the conversion.
     * @return Lower case copy of the  {@code value} or empty string if {@code value} is {@code null}.
     */
    @NonNull
    public static String safeToLowerCase(@Nullable String value, @NonNull Locale locale)
    {
        // A null value maps to "", so callers never receive null. An empty input also returns "".
        if (value != null)
        {
            return value.toLowerCase(locale);
        }
        else
        {
            return "";
        }
    }
}
