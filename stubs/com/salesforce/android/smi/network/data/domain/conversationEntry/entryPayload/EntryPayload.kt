// Stand-in for the messaging SDK's entry payloads (the SDK is served by no registry): what a
// conversation entry carries, one class per entry kind, as its generated JSON adapters read them.
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType

sealed class EntryPayload(var entryType: ConversationEntryType) {
    abstract val id: String

    data class MessagePayload(
        override val id: String,
        val abstractMessage: Message,
        val messageReason: MessageReason? = null
    ) : EntryPayload(ConversationEntryType.Message)

    data class ParticipantChangedPayload(
        override val id: String,
        val entries: List<ParticipantChangedEntry>
    ) : EntryPayload(ConversationEntryType.ParticipantChanged)

    data class RoutingResultPayload(
        override val id: String,
        val recordId: String,
        val failureType: RoutingFailureType,
        val routingType: RoutingType,
        val failureReason: String,
        val estimatedWaitTime: EstimatedWaitTime
    ) : EntryPayload(ConversationEntryType.RoutingResult) {
        var isEwtAvailable: Boolean = estimatedWaitTime.estimatedWaitTimeInSeconds != null
    }

    data class RoutingWorkResultPayload(
        override val id: String,
        val workType: RoutingWorkType
    ) : EntryPayload(ConversationEntryType.RoutingWorkResult)

    data class TypingIndicatorPayload(
        override val id: String,
        val startedTimestamp: Long
    ) : EntryPayload(ConversationEntryType.TypingIndicator)

    data class TypingStartedIndicatorPayload(
        override val id: String,
        val timestamp: Long
    ) : EntryPayload(ConversationEntryType.TypingStartedIndicator)

    data class TypingStoppedIndicatorPayload(
        override val id: String,
        val timestamp: Long
    ) : EntryPayload(ConversationEntryType.TypingStoppedIndicator)

    data class AcknowledgeDeliveryPayload(override val id: String) :
        EntryPayload(ConversationEntryType.DeliveryAcknowledgement)

    data class AcknowledgeReadPayload(override val id: String) :
        EntryPayload(ConversationEntryType.ReadAcknowledgement)

    data class UnknownEntryPayload(override val id: String) : EntryPayload(ConversationEntryType.UnknownEntry)
}
