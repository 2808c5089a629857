/*
 * Reports the version of one SDK extension, returning 0 on devices below API 30, where
 * SdkExtensions is absent.
 */
package com.elmedor;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class SdkExtensionVersion {
    public static final SdkExtensionVersion INSTANCE = new SdkExtensionVersion();

    private static final class ExtensionVersionHolder {
        public static final ExtensionVersionHolder INSTANCE = new ExtensionVersionHolder();

        public final int readExtensionVersion() {
            // Version of the SDK extension with id 1000000
            return SdkExtensions.getExtensionVersion(1000000);
        }
    }

    private SdkExtensionVersion() {
    }

    public final int getExtensionVersion() {
        // android.os.ext.SdkExtensions arrived in API 30, so the call through the nested holder
        // stays behind this check.
        if (Build.VERSION.SDK_INT >= 30) {
            return ExtensionVersionHolder.INSTANCE.readExtensionVersion();
        }
        return 0;
    }
}
