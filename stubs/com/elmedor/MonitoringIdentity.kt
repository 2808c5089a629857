// Stand-in for the messaging SDK's monitoring identity (the evdedex SDK is served by no registry).
package com.elmedor

/** One identity the monitoring calls report: its key and its type. */
data class MonitoringIdentity(val key: String, val type: String)
