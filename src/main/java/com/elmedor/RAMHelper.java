package com.elmedor;

/**
 * Values of the ng_* query parameters passed to the web apps.
 */
public final class RAMHelper {

    private RAMHelper() {
    }

    /** A flag is sent as "1" or "0". */
    public static String boolToString(boolean value) {
        return value ? "1" : "0";
    }
}
