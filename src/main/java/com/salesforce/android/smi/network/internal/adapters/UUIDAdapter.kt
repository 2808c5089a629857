/*
 * Maps UUID values to and from their canonical JSON string form for Moshi.
 */
package com.salesforce.android.smi.network.internal.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

internal class UUIDAdapter {

    @FromJson
    fun fromJson(uuid: String): UUID = UUID.fromString(uuid)

    @ToJson
    fun toJson(uuid: UUID) = uuid.toString()
}
