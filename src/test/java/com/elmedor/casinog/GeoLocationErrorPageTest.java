package com.elmedor.casinog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.elmedor.casinog.fragments.MfAsyncRequestHandler;
import com.elmedor.mpbba.impl.activities.DialogActivityImpl;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.PYRGeoLocationError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The engine reports a location error: it is kept for the tables, and its page is shown as a dialog. */
@RunWith(RobolectricTestRunner.class)
public class GeoLocationErrorPageTest {
    @Test
    public void aLocationErrorIsKeptAndItsPageShown() throws Exception {
        FragmentActivity lobby = KycStart.start();
        for (Authorization.Listener engine : NativeHeap.directors(Authorization.Listener.class)) {
            engine.onGeoLocationError(PYRGeoLocationError.PYRGLE_OutsideAllowedArea, "");
        }
        assertEquals(PYRGeoLocationError.PYRGLE_OutsideAllowedArea, MfAsyncRequestHandler.get().geoLocationError);

        MfAsyncRequestHandler.presentVelveTecError(PYRGeoLocationError.PYRGLE_OutsideAllowedArea.swigValue(), "DE");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent started = shadowOf(lobby).getNextStartedActivity();
        assertEquals(DialogActivityImpl.class.getName(), started.getComponent().getClassName());
        assertEquals("DIALOG", String.valueOf(started.getExtras().get("NAVIGATOR_SCREEN_TYPE")));
    }
}
