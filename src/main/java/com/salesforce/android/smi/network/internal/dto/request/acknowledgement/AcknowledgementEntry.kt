/*
 * Names one conversation entry by id for acknowledgement. The @Transient conversationId stays out
 * of JSON.
 */
package com.salesforce.android.smi.network.internal.dto.request.acknowledgement

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
internal open class AcknowledgementEntry(
    val conversationEntryId: String,
    @Transient
    val conversationId: UUID? = null,
)
