// Stand-in for the messaging SDK's wire form of a conversation entry (the SDK is served by no
// registry): the entry's payload as the server sends it, still serialized.
package com.salesforce.android.smi.network.internal.dto.response

data class ConversationEntrySerializedPayloadResponse(val entryPayload: String)
