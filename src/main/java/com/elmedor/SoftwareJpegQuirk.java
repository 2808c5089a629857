/*
 * Marks the listed devices as preferring software JPEG encoding, matching on the build's device
 * name alone.
 */
package com.elmedor;

import android.os.Build;

import androidx.camera.core.internal.compat.quirk.SoftwareJpegEncodingPreferredQuirk;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class SoftwareJpegQuirk implements SoftwareJpegEncodingPreferredQuirk {

    private static final Set affectedDevices =
            new HashSet<>(
                    Arrays.asList(
                            "heroqltevzw",
                            "heroqltetmo",
                            "k61v1_basic_ref"));

    static boolean matches(CameraCharacteristicsWrapper cameraCharacteristics) {
        // Lowercasing with Locale.US keeps the comparison independent of the default locale. The
        // camera characteristics argument does not affect the result.
        return affectedDevices.contains(Build.DEVICE.toLowerCase(Locale.US));
    }
}
