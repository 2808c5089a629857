/*
 * Two tests cover the justification screen shown before asking for location permission. In the
 * first, the engine's listeners report the permission missing, which starts a new activity with a
 * GeoJustifyFragment as the current fragment. A dialog event of "EVENT_LEAVE_ACCEPTED" then makes
 * that activity request GeoLocationChecker's required permissions. In the second, the current app
 * state's lobby-mode geolocation check shows the same justification. A GeolocationFragment given a
 * location with no country then shows an error message in a dialog.
 */
package com.elmedor.casinog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elmedor.NavigatorFacade;
import com.elmedor.appupdate.DialogEventService;
import com.elmedor.casinog.fragments.GeoJustifyFragment;
import com.elmedor.casinog.fragments.GeolocationFragment;
import com.elmedor.mf.appstate.MfAppStateContext;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.PYRLocationPermissionMissing;
import com.elmedor.mpsrv.impl.GeoLocationChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/**
 * The engine finds the location permission missing: the permission screen explains why, then asks for it. The lobby's
 * location check without the permission shows the same justification over its geolocation screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPermissionTest {
    /**
     * Runs both before and after each test, so a Picasso instance set up by one test's app is not
     * left for the next.
     */
    @Before
    @After
    public void forgetPicasso() throws Exception {
        StartExample.forgetPicasso();
    }

    @Test
    public void aMissingPermissionShowsTheJustificationThenAcceptingItAsksForThePermissions() throws Exception {
        FragmentActivity lobby = (FragmentActivity) StartExample.startToLobby();
        for (Authorization.Listener engine : NativeHeap.directors(Authorization.Listener.class)) {
            engine.onLocationPermissionMissing(PYRLocationPermissionMissing.PYRLPM_LocationPermission);
        }
        // The permission request is expected on this newly started activity, not on the lobby.
        Activity dialog = StartExample.followStarted(lobby);
        assertTrue(NavigatorFacade.getCurrentFragment() instanceof GeoJustifyFragment);

        // the justification page's "leave" with "accepted"
        DialogEventService.notifyDialogEvent(110, "EVENT_LEAVE_ACCEPTED");
        // Gives the event a second of main-looper time to be handled before the request is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Compares the two arrays element by element, so the order of the permissions matters too.
        assertArrayEquals(GeoLocationChecker.requiredGeoLocationPermissions().toArray(), shadowOf(dialog).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void theLobbysLocationCheckWithoutThePermissionShowsTheJustificationOverItsScreen() throws Exception {
        Activity lobby = StartExample.startToLobby();
        MfAppStateContext.getInstance().getCurrentState().geolocationCheck(GeolocationFragment.MODE_LOBBY);
        StartExample.followStarted(lobby);
        assertTrue(NavigatorFacade.getCurrentFragment() instanceof GeoJustifyFragment);

        // a location found that the geocoder places in no country: the geolocation screen tells of the error
        GeolocationFragment geo = GeolocationFragment.newInstance(GeolocationFragment.MODE_LOBBY);
        // Gives the fragment its own host activity, added with no container and attached at once
        // by commitNow.
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(geo, null).commitNow();
        // onLocationFound is static and takes the fragment as its first argument, so it is invoked
        // with a null receiver.
        Method found = GeolocationFragment.class.getDeclaredMethod("onLocationFound", GeolocationFragment.class, Location.class);
        found.setAccessible(true);
        found.invoke(null, geo, new Location("gps"));
        // Polls for up to three seconds until the latest dialog has a message view.
        CasinoGamesServer.Companion.waitFor(3000, () -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The message shown is the error's text key.
        assertEquals("TXTMOB_Error_retrieving_device_locati_ELL", message.getText().toString());
    }
}
