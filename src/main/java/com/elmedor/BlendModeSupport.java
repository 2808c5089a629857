package com.elmedor;

import android.os.Build;

/**
 * Guards the use of BlendModeColorFilter, which exists only from API level 29.
 */
public final class BlendModeSupport {

    private BlendModeSupport() {
    }

    public static void checkAvailable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            throw new UnsupportedOperationException("BlendModeColorFilter requires API level 29");
        }
    }
}
