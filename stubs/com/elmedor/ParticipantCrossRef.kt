// Stand-in for the messaging SDK's stored link of a participant-changed entry to a participant
// (table DatabaseEntriesParticipantCrossRef; the SDK is served by no registry).
package com.elmedor

data class ParticipantCrossRef(
    val unitId: Long,
    val subject: String,
)
