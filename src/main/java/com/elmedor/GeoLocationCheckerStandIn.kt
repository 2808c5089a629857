package com.elmedor

import com.elmedor.mpsrv.GeoLocateResponse
import com.elmedor.mpsrv.VelveTecRequest
import com.elmedor.mpsrv.impl.GeoLocationChecker

/**
 * Stand-in for the VelveTec geolocation SDK, which is not part of this build: no location can be
 * checked, so every request answers with the "no geolocation" return code and is never accepted.
 */
class GeoLocationCheckerStandIn : GeoLocationChecker {

    override fun canGeoLocate(response: GeoLocateResponse, logFatal: Boolean): Boolean = false

    override fun geoLocate(request: VelveTecRequest): GeoLocateResponse =
        GeoLocateResponse().apply { retCode = -100 }
}
