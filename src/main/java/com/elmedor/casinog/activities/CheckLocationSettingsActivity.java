/*
 * Checks whether the device's location settings meet the request built by MfLocationUtils, reports
 * the outcome to the calling activity as a result, and then finishes. onCreate records whether the
 * gps and network providers are on, then asks the Play services settings client. Success finishes
 * with -1 (RESULT_OK). A resolvable failure opens the system resolution dialog. Status code 10
 * falls back to the provider flags or to the system location settings screen. Any other failure
 * finishes with 0 (RESULT_CANCELED). onActivityResult closes both detours, so each path ends in
 * finishWithResult.
 */
package com.elmedor.casinog.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.elmedor.MfLocationUtils;

public class CheckLocationSettingsActivity extends AppCompatActivity {
    /**
     * Provider states are captured once in onCreate and read later by
     * handleLocationSettingsFailure, so they describe the moment of the check, not the moment of
     * the failure.
     */
    boolean gpsEnabled;
    boolean networkEnabled;
    LocationManager locationManager;

    /**
     * setResult must come before finish so the caller receives the code.
     */
    private void finishWithResult(int resultCode, Intent intent) {
        setResult(resultCode, intent);
        finish();
    }

    private void onLocationSettingsSatisfied(LocationSettingsResponse locationSettingsResponse) {
        finishWithResult(-1, null);
    }

    private void handleLocationSettingsFailure(Exception exc) {
        // Request code 1 routes the dialog's answer back to onActivityResult, which passes the
        // user's result code through unchanged.
        if (exc instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) exc).startResolutionForResult(this, 1);
            } catch (IntentSender.SendIntentException e) {
                finishWithResult(0, null);
            }
        } else if (((ApiException) exc).getStatusCode() == 10) {
            if (this.networkEnabled || this.gpsEnabled) {
                finishWithResult(-1, null);
            } else {
                // No provider is on: let the user enable one in the system settings
                startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 2);
            }
        } else {
            finishWithResult(0, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1) {
            finishWithResult(resultCode, intent);
        } else if (requestCode == 2) {
            // Coming back from the system settings screen always reports -1, whatever resultCode
            // that screen returned.
            finishWithResult(-1, intent);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        this.locationManager = manager;
        this.gpsEnabled = manager.isProviderEnabled("gps");
        this.networkEnabled = this.locationManager.isProviderEnabled("network");
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(MfLocationUtils.createLocationRequest()).setAlwaysShow(true).build();
        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        settingsClient.checkLocationSettings(settingsRequest)
                .addOnSuccessListener(response -> onLocationSettingsSatisfied(response))
                .addOnFailureListener(e -> handleLocationSettingsFailure(e));
    }
}
