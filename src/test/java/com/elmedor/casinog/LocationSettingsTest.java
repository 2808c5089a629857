/*
 * Starts the app to the lobby, grants every permission the geolocation check requires, then has
 * each registered Authorization listener report the location permission missing. Once the started
 * activities are launched, the permission screen's pending request is answered with
 * RESULT_CANCELED, and the test expects the location-settings dialog among the navigator's
 * screens.
 */
package com.elmedor.casinog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.elmedor.NavigatorFacade;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.PYRLocationPermissionMissing;
import com.elmedor.mpsrv.impl.GeoLocationChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine finds the location permission missing where the app has it: the permission screen checks the location settings. */
@RunWith(RobolectricTestRunner.class)
public class LocationSettingsTest {
    @Test
    public void comingBackFromTheLocationCheckWithoutTurningItOnShowsTheSettingsDialog() throws Exception {
        Activity lobby = StartExample.startToLobby();
        // The permission list is turned into an array because grantPermissions takes String
        // varargs.
        shadowOf(lobby.getApplication()).grantPermissions(GeoLocationChecker.requiredGeoLocationPermissions().toArray(new String[0]));
        for (Authorization.Listener engine : NativeHeap.directors(Authorization.Listener.class)) {
            engine.onLocationPermissionMissing(PYRLocationPermissionMissing.PYRLPM_LocationPermission);
        }
        StartExample.followStarted(lobby);
        // the location check declined: the permission screen's activity gets RESULT_CANCELED
        Activity dialog = NavigatorFacade.getCurrentFragment().requireActivity();
        // The result goes to the request that the dialog's activity last started for a result.
        // With no such request, getNextStartedActivityForResult gives null and reading its intent
        // throws.
        shadowOf(dialog).receiveResult(shadowOf(dialog).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // The cancel answer may start further activities, and this launches them before the
        // navigator's screens are checked.
        StartExample.followStarted(dialog);
        assertTrue(NavigatorFacade.isTagInScreens("location-settings-dialog-tag"));
    }
}
