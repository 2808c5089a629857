/*
 * Holds a conversation id plus an optional channel address and routing attributes; both optional
 * fields default to null and a generated Moshi adapter serializes it.
 */
package com.salesforce.android.smi.network.internal.dto.request

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
internal data class CreateConversationRequest(
    val conversationId: UUID,
    val channelAddressIdentifier: String? = null,
    val routingAttributes: Map<String, Any>? = null
)
