/*
 * Contract for fetching a device's advertising ID info for a given context. Google Play services
 * and I/O failures are declared as checked exceptions for Java callers.
 */
package com.elmedor.mpsrv.api

import android.content.Context
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException

interface SrvAdvertisingIdClientDelegate {
    @Throws(GooglePlayServicesNotAvailableException::class, GooglePlayServicesRepairableException::class, IOException::class)
    fun getAdvertisingIdInfo(context: Context): SrvAdvertisingIdClientInfoDelegate?
}
