// Stand-in for the messaging SDK's conversation entry kinds (the SDK is served by no registry).
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

enum class ConversationEntryType {
    Message, ParticipantChanged, TypingIndicator, TypingStartedIndicator, TypingStoppedIndicator,
    DeliveryAcknowledgement, ReadAcknowledgement, RoutingResult, RoutingWorkResult, UnknownEntry
}
