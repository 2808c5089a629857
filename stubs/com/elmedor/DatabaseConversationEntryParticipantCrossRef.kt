// Stand-in for the messaging SDK's stored row of table DatabaseConversationEntryParticipantCrossRef (the SDK is served by no registry).
package com.elmedor

data class DatabaseConversationEntryParticipantCrossRef(
    val entryId: String,
    val subject: String,
)
