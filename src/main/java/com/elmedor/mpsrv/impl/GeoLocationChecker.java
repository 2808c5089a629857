/*
 * Declares a geolocation check: canGeoLocate judges a GeoLocateResponse, and geoLocate turns a
 * VelveTecRequest into one. A static helper lists the location and Bluetooth runtime permissions
 * involved.
 */
package com.elmedor.mpsrv.impl;

import android.Manifest;
import android.os.Build;

import androidx.annotation.NonNull;

import com.elmedor.mpsrv.VelveTecRequest;
import com.elmedor.mpsrv.GeoLocateResponse;

import java.util.ArrayList;

public interface GeoLocationChecker {
    static @NonNull ArrayList<String> requiredGeoLocationPermissions() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        // From Android 12 (API 31, S) the Bluetooth connect and scan permissions are added, so the
        // list has four entries there and two on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
            permissions.add(Manifest.permission.BLUETOOTH_SCAN);
        }
        return permissions;
    }

    boolean canGeoLocate(@NonNull GeoLocateResponse response, boolean logFatal);

    @NonNull
    GeoLocateResponse geoLocate(@NonNull VelveTecRequest request);
}
