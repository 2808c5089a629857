package com.salesforce.android.smi.network.internal.dto.response

import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * A representation of a ConversationEntryEvent response.
 */
@JsonClass(generateAdapter = true)
public data class ConversationEntryEventResponse(
  public val channelPlatformKey: String,
  public val conversationId: UUID,
  public val channelType: String,
  public val conversationEntry: ConversationEntrySerializedPayloadResponse
)
