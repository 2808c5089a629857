/*
 * Converts timestamps tagged with MessageServerTimestamp between JSON strings and Long values.
 */
package com.salesforce.android.smi.network.internal.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
internal class MessageTimestampsAdapter {

    @FromJson
    @MessageServerTimestamp
    fun fromJson(timestamp: String) = timestamp.toLong()

    @ToJson
    fun toJson(@MessageServerTimestamp timestamp: Long) = timestamp.toString()
}
