/*
 * A one-shot location callback for GeolocationFragment. On its first result it unregisters itself,
 * clears the fragment's stored callback and passes the last location to the fragment.
 */
package com.elmedor.casinog.fragments;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

class GeolocationFragment$2$1 extends LocationCallback {
    final GeolocationFragment$2 listener;

    GeolocationFragment$2$1(GeolocationFragment$2 outer) {
        this.listener = outer;
    }

    @Override
    public void onLocationResult(@NonNull LocationResult locationResult) {
        GeolocationFragment.getLocationClient(this.listener.owner).removeLocationUpdates(this);
        // Once the stored callback is null, the 15-second timeout posted by GeolocationFragment$2
        // does nothing, because it only acts on a non-null callback.
        GeolocationFragment.setLocationCallback(this.listener.owner, (LocationCallback) null);

        Location lastLocation = locationResult.getLastLocation();

        GeolocationFragment.onLocationFound(this.listener.owner, lastLocation);
    }
}
