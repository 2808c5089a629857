package com.elmedor

/**
 * A participant-changed entry read back with its relations: the stored change, the participant it
 * concerns and that participant's menu, if any.
 */
data class ParticipantChangeData(
    val change: ParticipantChangeInfo,
    val participant: DatabaseParticipant,
    val menu: ParticipantMenuWithRelated?,
)
