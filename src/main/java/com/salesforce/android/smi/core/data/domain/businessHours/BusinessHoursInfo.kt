package com.salesforce.android.smi.core.data.domain.businessHours

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Core Business Hours info
 * - [name] - name of business hours
 * - [isActive] - status to determine if active
 * - [businessHours] - List of [BusinessHours] that contains hours when open
 * - [requestTimestamp] - request time of this request
 */
@JsonClass(generateAdapter = true)
internal data class BusinessHoursInfo(
    val name: String,
    val isActive: Boolean,
    val businessHours: List<BusinessHours>,
    val requestTimestamp: Long,
) {
    /**
     * Bounds are inclusive, and any matching interval is enough. Example: with 1000..2000, a time
     * of 2000 is within the hours. An inactive record or an empty list always gives false.
     */
    fun isWithinBusinessHours(time: Long = Date().time): Boolean {
        // The default time is epoch milliseconds, so startTime and endTime must use the same unit.
        return if (isActive) {
            businessHours.any { time >= it.startTime && time <= it.endTime }
        } else {
            false
        }
    }
}
