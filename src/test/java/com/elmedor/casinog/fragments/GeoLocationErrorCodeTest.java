/*
 * Checks that MfAsyncRequestHandler.geoErrorCode maps each reported PYRGeoLocationError to the
 * code of its error page, and that PYRGLE_None maps to no page. The plain Application in Config
 * keeps the app's own application class from starting for this pure mapping check.
 */
package com.elmedor.casinog.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elmedor.mpsrv.PYRGeoLocationError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Which error page each location error of the engine names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GeoLocationErrorCodeTest {
    @Test
    public void eachReportedErrorHasItsPageAndNoneHasNone() {
        assertEquals("outside", MfAsyncRequestHandler.geoErrorCode(PYRGeoLocationError.PYRGLE_OutsideAllowedArea));
        assertEquals("forbidden", MfAsyncRequestHandler.geoErrorCode(PYRGeoLocationError.PYRGLE_ForbiddenSoftware));
        assertEquals("proxy", MfAsyncRequestHandler.geoErrorCode(PYRGeoLocationError.PYRGLE_Proxy));
        assertEquals("unknown", MfAsyncRequestHandler.geoErrorCode(PYRGeoLocationError.PYRGLE_UnknownLocation));
        assertEquals("inexclusionboundary", MfAsyncRequestHandler.geoErrorCode(PYRGeoLocationError.PYRGLE_InExclusionBoundary));
        // No error gives null, meaning no error page at all.
        assertNull(MfAsyncRequestHandler.geoErrorCode(PYRGeoLocationError.PYRGLE_None));
    }
}
