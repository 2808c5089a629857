/*
 * Sends an outside-allowed-area error to every Authorization listener director and checks that
 * MfAsyncRequestHandler keeps it in geoLocationError. Then presentVelveTecError with "DE" starts a
 * new activity whose first fragment is a GeoLocationErrorFragment. Its arguments hold the error
 * and the message.
 */
package com.elmedor.casinog;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.elmedor.casinog.fragments.GeoLocationErrorFragment;
import com.elmedor.casinog.fragments.MfAsyncRequestHandler;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.PYRGeoLocationError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine reports a location error: it is kept for the tables, and its page is shown as a dialog. */
@RunWith(RobolectricTestRunner.class)
public class GeoLocationErrorPageTest {
    @Test
    public void aLocationErrorIsKeptAndItsPageShown() throws Exception {
        FragmentActivity lobby = (FragmentActivity) StartExample.startToLobby();
        for (Authorization.Listener engine : NativeHeap.directors(Authorization.Listener.class)) {
            engine.onGeoLocationError(PYRGeoLocationError.PYRGLE_OutsideAllowedArea, "");
        }
        assertEquals(PYRGeoLocationError.PYRGLE_OutsideAllowedArea, MfAsyncRequestHandler.get().geoLocationError);

        // The call takes the enum's swig value.
        MfAsyncRequestHandler.presentVelveTecError(PYRGeoLocationError.PYRGLE_OutsideAllowedArea.swigValue(), "DE");
        FragmentActivity dialog = (FragmentActivity) StartExample.followStarted(lobby);
        GeoLocationErrorFragment page = (GeoLocationErrorFragment) dialog.getSupportFragmentManager().getFragments().get(0);
        // The page's ARG_ERROR is compared with the enum's ordinal.
        assertEquals(PYRGeoLocationError.PYRGLE_OutsideAllowedArea.ordinal(), page.requireArguments().getInt("ARG_ERROR"));
        assertEquals("DE", page.requireArguments().getString("ARG_ERROR_MESSAGE"));
    }
}
