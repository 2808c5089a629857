// Stand-in for the messaging SDK's stored conversation entry row (table DatabaseConversationEntry;
// the SDK is served by no registry).
package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import java.util.UUID

data class EntryMetadata(
    val senderDisplayName: String,
    val conversationId: UUID,
    val identifier: String,
    val entryType: ConversationEntryType,
    val transcriptedTimestamp: Long?,
    val timestamp: Long,
    val status: ConversationEntryStatus,
    val error: ErrorInfo?,
    val entryId: String = identifier,
    val isDirty: Boolean = false,
)
