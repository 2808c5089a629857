/*
 * Lower-cases with Locale.ENGLISH, so the result does not depend on the device locale, and maps
 * null to "".
 */
package com.elmedor;

import java.util.Locale;

public abstract class StringUtils3 {
    public static String toLowerCaseSafe(String str) {
        return str != null ? str.toLowerCase(Locale.ENGLISH) : "";
    }
}
