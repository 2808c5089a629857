/*
 * Singleton observable that turns feature-list changes reported by the authorization listener into
 * FeatureListChangedEvent notifications for registered MfAuthorizationServiceDelegate observers.
 * The listener posts onto App.sHandler before notifying, so dispatch runs on that handler's thread
 * and not on the caller's. The geo-location and permission callbacks only forward to the base
 * listener.
 */
package com.elmedor.appupdate;

import com.elmedor.casinog.App;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.PYRGeoLocationError;
import com.elmedor.mpsrv.PYRLocationPermissionMissing;

import org.jetbrains.annotations.NotNull;

public final class AuthorizationObservable extends Observable2<MfAuthorizationServiceDelegate> {

    public static final AuthorizationObservable INSTANCE = new AuthorizationObservable();
    @NotNull
    private static final Authorization.Listener authorizationListener = new Authorization.Listener() {

        private void notifyFeatureListChanged() {
            INSTANCE.notify(new FeatureListChangedEvent());
        }

        @Override
        public void onFeatureListChanged() {
            // Posting through the handler queues the dispatch instead of running it inline, so it
            // cannot nest inside a notify that is already running, which Observable2 refuses.
            App.sHandler.post(() -> notifyFeatureListChanged());
        }

        @Override
        public void onGeoLocationError(PYRGeoLocationError error, String title) {
            super.onGeoLocationError(error, title);
        }

        @Override
        public void onGeoLocationSuccess() {
            super.onGeoLocationSuccess();
        }

        @Override
        public void onLocationPermissionMissing(PYRLocationPermissionMissing pYRLocationPermissionMissing) {
            super.onLocationPermissionMissing(pYRLocationPermissionMissing);
        }
    };

    private AuthorizationObservable() {}
}
