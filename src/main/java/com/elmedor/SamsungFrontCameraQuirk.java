/*
 * Camera quirk whose static check detects Samsung front cameras on Android versions below API 33.
 */
package com.elmedor;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.camera.core.impl.Quirk;

public class SamsungFrontCameraQuirk implements Quirk {

    static boolean isSamsungFrontCameraBelowApi33(CameraCharacteristicsWrapper cameraCharacteristics) {
        // Brand match ignores case. LENS_FACING 0 is CameraCharacteristics.LENS_FACING_FRONT, and
        // a null characteristic throws NullPointerException on unboxing.
        return Build.BRAND.equalsIgnoreCase("SAMSUNG") && Build.VERSION.SDK_INT < 33 && ((Integer) cameraCharacteristics.getCharacteristic(CameraCharacteristics.LENS_FACING)).intValue() == 0;
    }
}
