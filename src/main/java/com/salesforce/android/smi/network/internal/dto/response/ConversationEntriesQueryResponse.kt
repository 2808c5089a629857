package com.salesforce.android.smi.network.internal.dto.response

/**
 * A representation of a ConversationEntriesQuery response.
 */
public data class ConversationEntriesQueryResponse(
  public val conversationEntries: List<ConversationEntrySerializedPayloadResponse>
)
