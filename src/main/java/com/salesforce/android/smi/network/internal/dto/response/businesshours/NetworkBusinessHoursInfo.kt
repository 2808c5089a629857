package com.salesforce.android.smi.network.internal.dto.response.businesshours

import com.squareup.moshi.JsonClass
/**
 * All three fields are non-null, so each must be present and non-null in the JSON.
 */
@JsonClass(generateAdapter = true)
data class NetworkBusinessHoursInfo(
    val name: String,
    val isActive: Boolean,
    val businessHours: List<NetworkBusinessHours>
)
