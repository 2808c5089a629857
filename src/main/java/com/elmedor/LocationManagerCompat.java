/*
 * Reports whether location is enabled, choosing the platform call by API level.
 */
package com.elmedor;

import android.location.LocationManager;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public abstract class LocationManagerCompat {
    static final WeakHashMap<Object, WeakReference<Object>> cache = new WeakHashMap<>();

    public static boolean isLocationEnabled(LocationManager locationManager) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Api28Impl.isLocationEnabled(locationManager);
        }
        // Before API 28, location counts as on when either the network or the gps provider is
        // enabled; both disabled gives false.
        return locationManager.isProviderEnabled("network") || locationManager.isProviderEnabled("gps");
    }

    /**
     * Keeps the API 28 call behind a nested class that isLocationEnabled reaches only after the
     * version check.
     */
    private static abstract class Api28Impl {
        static String getGnssHardwareModelName(LocationManager locationManager) {
            return locationManager.getGnssHardwareModelName();
        }

        static int getGnssYearOfHardware(LocationManager locationManager) {
            return locationManager.getGnssYearOfHardware();
        }

        static boolean isLocationEnabled(LocationManager locationManager) {
            return locationManager.isLocationEnabled();
        }
    }
}
