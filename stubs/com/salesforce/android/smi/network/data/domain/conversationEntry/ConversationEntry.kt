// Stand-in for the messaging SDK's conversation entry (the SDK is served by no registry): one item
// of a conversation, as the chat feed, the database mappers and the repositories read it.
package com.salesforce.android.smi.network.data.domain.conversationEntry

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.participant.Participant
import java.util.UUID

interface ConversationEntry {
    val senderDisplayName: String
    val conversationId: UUID
    val identifier: String
    val entryId: String
    val sender: Participant
    val payload: EntryPayload
    val entryType: ConversationEntryType
    val timestamp: Long
    val status: ConversationEntryStatus
    val error: NetworkError?
}
