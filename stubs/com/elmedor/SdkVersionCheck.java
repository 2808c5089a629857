// Stand-in for the messaging SDK's version gate (the evdedex SDK is served by no registry): this
// SDK's version (5.20.1, as its analytics and traces report it) against the server's minimum.
package com.elmedor;

public final class SdkVersionCheck {
    static final String SDK_VERSION = "5.20.1";

    private SdkVersionCheck() {
    }

    /** Compares dot-separated numbers; a part that is not a number counts as 0, a missing part as 0. */
    public static boolean isSupported(String minVersion) {
        String[] current = SDK_VERSION.split("\\.");
        String[] minimum = minVersion.split("\\.");
        for (int i = 0; i < Math.max(current.length, minimum.length); i++) {
            int a = part(current, i);
            int b = part(minimum, i);
            if (a != b) {
                return a > b;
            }
        }
        return true;
    }

    private static int part(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[index].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
