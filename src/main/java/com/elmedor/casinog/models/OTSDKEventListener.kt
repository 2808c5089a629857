/*
 * A single-method callback through which an OTSDK failure is reported.
 */
package com.elmedor.casinog.models

interface OTSDKEventListener {
    fun onOTSDKFailure()
}
