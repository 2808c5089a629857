// Stand-in for the messaging SDK's business-hours interval as sent by the server (the SDK is served by
// no registry); the same fields as the core BusinessHours it maps to.
package com.salesforce.android.smi.network.internal.dto.response.businesshours

data class NetworkBusinessHours(
    val startTime: Long,
    val endTime: Long
)
