package com.elmedor.casinog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The engine finds the location permission missing: the permission screen explains why, then asks for it. The lobby's
 * location check without the permission shows the same justification over its geolocation screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPermissionTest {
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
        Activity dialog = StartExample.followStarted(lobby);
        assertTrue(NavigatorFacade.getCurrentFragment() instanceof GeoJustifyFragment);

        // the justification page's "leave" with "accepted"
        DialogEventService.notifyDialogEvent(110, "EVENT_LEAVE_ACCEPTED");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertArrayEquals(GeoLocationChecker.requiredGeoLocationPermissions().toArray(), shadowOf(dialog).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void theLobbysLocationCheckWithoutThePermissionShowsTheJustificationOverItsScreen() throws Exception {
        Activity lobby = StartExample.startToLobby();
        MfAppStateContext.getInstance().getCurrentState().geolocationCheck(GeolocationFragment.MODE_LOBBY);
        StartExample.followStarted(lobby);
        assertTrue(NavigatorFacade.getCurrentFragment() instanceof GeoJustifyFragment);
    }
}
