// Stand-in for the messaging SDK's estimated wait time of a routing result (the SDK is served by no
// registry): whether a wait time was asked for, and the wait in seconds.
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing

data class EstimatedWaitTime(
    val isEWTRequested: Boolean? = null,
    val estimatedWaitTimeInSeconds: Int? = null
)
