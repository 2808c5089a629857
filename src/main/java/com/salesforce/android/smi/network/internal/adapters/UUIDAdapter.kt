package com.salesforce.android.smi.network.internal.adapters

import com.elmedor.FromJson
import com.elmedor.ToJson
import java.util.UUID

internal class UUIDAdapter {

    /**
     * A malformed UUID string throws IllegalArgumentException.
     */
    @FromJson
    fun fromJson(uuid: String): UUID = UUID.fromString(uuid)

    @ToJson
    fun toJson(uuid: UUID) = uuid.toString()
}
