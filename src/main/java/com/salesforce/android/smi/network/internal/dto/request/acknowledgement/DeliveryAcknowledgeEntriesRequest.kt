/*
 * Bundles the entries of one delivery acknowledgement. Only acks is sent as JSON, because
 * conversationId is @Transient.
 */
package com.salesforce.android.smi.network.internal.dto.request.acknowledgement

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
internal data class DeliveryAcknowledgeEntriesRequest(
    val acks: List<AcknowledgementEntry>,
    @Transient
    val conversationId: UUID? = null,
)
