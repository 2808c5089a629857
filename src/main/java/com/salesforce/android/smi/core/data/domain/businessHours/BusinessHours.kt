package com.salesforce.android.smi.core.data.domain.businessHours

import com.squareup.moshi.JsonClass
/**
 * Core Business Hours
 * - [startTime] - start time in Unix Epoch to check if now is within hours
 * - [endTime] - end time in Unix Epoch to check if now is within hours
 */
@JsonClass(generateAdapter = true)
internal data class BusinessHours(
    val startTime: Long,
    val endTime: Long
)
