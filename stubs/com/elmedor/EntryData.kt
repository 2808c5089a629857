// Stand-in for the messaging SDK's stored conversation entry with its related rows (the SDK is
// served by no registry): what the entry DAOs read and the entry mapper turns into a payload.
package com.elmedor

data class EntryData(
    val metadata: EntryMetadata,
    val sender: DatabaseParticipant,
    val message: MessageData?,
    val participantChanges: List<ParticipantChangeData>?,
    val parentMessage: MessageData?,
    val replyMessage: MessageData?,
    val routingResult: RoutingResultData?,
    val workResult: WorkResultData?,
    val unknownEntry: UnknownEntryData?,
)
