/*
 * Advertising ID and the limit-ad-tracking flag, as returned by the client delegate.
 */
package com.elmedor.mpsrv.api

interface SrvAdvertisingIdClientInfoDelegate {
    val id: String?
    val isLimitAdTrackingEnabled: Boolean
}
