/*
 * Checks a string against lists held in string-array resources, with each check tied to particular
 * Android releases. Three private helpers do the matching, ignoring case, by prefix, or exactly,
 * and each returns false for null. The package-level checks first gate on Build.VERSION.SDK_INT,
 * so on any other release they return false without reading resources.
 */
package com.elmedor;

import android.content.Context;
import android.os.Build;

abstract class PackageVisibilityChecks {
    private static boolean equalsAnyIgnoreCase(Context context, String value, int arrayRes) {
        if (value == null) {
            return false;
        }
        // The array is read from resources on every call; an empty array gives false.
        for (String entry : context.getResources().getStringArray(arrayRes)) {
            if (value.equalsIgnoreCase(entry)) {
                return true;
            }
        }
        return false;
    }

    private static boolean startsWithAny(Context context, String value, int arrayRes) {
        if (value == null) {
            return false;
        }
        for (String entry : context.getResources().getStringArray(arrayRes)) {
            // The prefix match is case-sensitive, unlike equalsAnyIgnoreCase.
            if (value.startsWith(entry)) {
                return true;
            }
        }
        return false;
    }

    static boolean matchesApi28Prefix(Context context, String value) {
        // Applies on API 28 (P) exactly, not on 28 and above.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
            return false;
        }
        return startsWithAny(context, value, R.array.api28Prefixes);
    }

    static boolean matchesApi28Pair(Context context, String name, String value) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
            return false;
        }
        // True if name matches a listed name ignoring case, or if value starts with a listed
        // prefix; either one alone is enough.
        return equalsAnyIgnoreCase(context, name, R.array.api28Names) || startsWithAny(context, value, R.array.api28PairPrefixes);
    }

    private static boolean containsExact(Context context, String value, int arrayRes) {
        if (value == null) {
            return false;
        }
        for (String entry : context.getResources().getStringArray(arrayRes)) {
            if (value.equals(entry)) {
                return true;
            }
        }
        return false;
    }

    static boolean matchesApi29List(Context context, String value) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) {
            return false;
        }
        return containsExact(context, value, R.array.api29Values);
    }

    static boolean matchesPreApi30List(Context context, String value) {
        // Applies on every release below R (API 30), unlike the exact-level checks above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return false;
        }
        return containsExact(context, value, R.array.preApi30Values);
    }
}
