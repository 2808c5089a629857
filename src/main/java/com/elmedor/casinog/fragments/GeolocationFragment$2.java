/*
 * Receives the result of the location settings screen that GeolocationFragment launches. On
 * RESULT_OK it asks the fragment's client for the last known location. A non-null location goes
 * straight to the fragment. A null one starts live updates through a one-shot
 * GeolocationFragment$2$1, with a "checking" dialog and a 15-second timeout. Any other result
 * shows an alert asking the user to enable device location; its OK restarts the request, and its
 * optional Cancel dismisses the fragment. All shared state lives in the fragment and is reached
 * through its static accessors, so the fragment's fields are the only record of what is pending.
 */
package com.elmedor.casinog.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.LocationRequest;
import androidx.activity.result.ActivityResultCallback;
import com.elmedor.MfLocationUtils;
import com.elmedor.LobbyTranslations;
import androidx.core.content.ContextCompat;
import com.elmedor.ViewUtils2;
import com.elmedor.casinog.App;
import com.elmedor.appupdate.MfFeatureGate;

class GeolocationFragment$2 implements ActivityResultCallback {
    final GeolocationFragment owner;

    @Override
    public void onActivityResult(Object result) {
        onActivityResult((ActivityResult) result);
    }

    public void onActivityResult(ActivityResult activityResult) {
        // requestLocation set this flag when it launched the settings screen, and it blocks
        // maybeRequestLocation. Clearing it first lets a later onResume start a new request.
        GeolocationFragment.setAwaitingPermissionResult(this.owner, false);
        // Location was enabled in the settings screen: continue with the last known location
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // With no client, or ACCESS_FINE_LOCATION not granted, nothing more happens here.
            if (GeolocationFragment.getLocationClient(this.owner) == null || ContextCompat.checkSelfPermission(this.owner.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            GeolocationFragment.getLocationClient(this.owner).getLastLocation().addOnSuccessListener(this::onLocationReceived);
            return;
        }

        // Without this gate the alert has only an OK button, so the user can only retry.
        boolean isEnabled = MfFeatureGate.isEnabled("countries.rationale_cancellable");

        AlertDialog.Builder builder = MfLocationUtils.createAlertBuilderWithText(this.owner.requireContext(), null, LobbyTranslations.translate("TXTMOB_You_must_enable_device_locatio_ELL"));

        if (isEnabled) {
            builder.setNegativeButton(android.R.string.cancel, this::dismissOnSettingsCancel);
        }

        AlertDialog dialog = builder.setPositiveButton(android.R.string.ok, this::onSettingsAccepted).create();
        // Keeping the dialog in the fragment stops maybeRequestLocation from starting another
        // request while it is up. The next requestLocation sets the field back to null before it
        // launches the settings screen again.
        GeolocationFragment.setLocationServicesDialog(this.owner, dialog);
        GeolocationFragment.getLocationServicesDialog(this.owner).show();
    }

    GeolocationFragment$2(GeolocationFragment owner) {
        this.owner = owner;
    }

    private void dismissOnCannotDetect(DialogInterface dialogInterface, int i) {
        this.owner.dismissAllowingStateLoss();
    }

    /**
     * Runs 15 s after live updates start. If a result has already arrived, the one-shot callback
     * has cleared locationCallback and nothing happens. Otherwise the checking dialog closes,
     * updates stop, and a "cannot detect" alert appears whose OK dismisses the fragment.
     */
    private void onLocationTimeout() {
        if (GeolocationFragment.getLocationCallback(this.owner) != null) {
            ViewUtils2.dismissIfShowing(GeolocationFragment.getCheckingLocationDialog(this.owner));
            GeolocationFragment.setCheckingLocationDialog(this.owner, null);
            GeolocationFragment.getLocationClient(this.owner).removeLocationUpdates(GeolocationFragment.getLocationCallback(this.owner));

            FragmentActivity activity = this.owner.getActivity();
            // If the fragment is no longer attached, the alert is skipped, but updates have
            // already been removed.
            if (activity != null) {
                MfLocationUtils.createAlertBuilderWithText(activity, null, LobbyTranslations.translate("TXTMOB_Cannot_detect_device_locationX_ELL")).setPositiveButton(android.R.string.ok, this::dismissOnCannotDetect).show();
            }
        }
    }

    private void onLocationReceived(Location location) {
        if (location != null) {
            GeolocationFragment.onLocationFound(this.owner, location);
            return;
        }

        // The null check keeps a second set of updates and a second timeout from starting while
        // one is already pending.
        if (GeolocationFragment.getLocationCallback(this.owner) == null) {
            GeolocationFragment.setLocationCallback(this.owner, new GeolocationFragment$2$1(this));

            FragmentActivity activity = this.owner.getActivity();
            // With no activity, no dialog is shown and no updates are requested.
            if (activity != null) {
                GeolocationFragment.setCheckingLocationDialog(this.owner, GeolocationFragment.createCheckingLocationDialog(this.owner, activity));
                GeolocationFragment.getCheckingLocationDialog(this.owner).show();

                // 15000 ms is the timeout before onLocationTimeout checks whether any result has
                // arrived.
                App.sHandler.postDelayed(this::onLocationTimeout, 15000L);

                LocationRequest locationRequest = MfLocationUtils.createLocationRequest();
                GeolocationFragment.getLocationClient(this.owner).requestLocationUpdates(locationRequest, GeolocationFragment.getLocationCallback(this.owner), null);
            }
        }
    }

    private void dismissOnSettingsCancel(DialogInterface dialogInterface, int i) {
        this.owner.dismissAllowingStateLoss();
    }

    /**
     * Marking the justification as accepted lets requestLocation launch the permission request
     * when permissions are missing and the justification has already been displayed.
     */
    private void onSettingsAccepted(DialogInterface dialogInterface, int i) {
        GeolocationFragment.setJustificationAccepted(this.owner, true);

        GeolocationFragment.startLocationRequest(this.owner);
    }
}
