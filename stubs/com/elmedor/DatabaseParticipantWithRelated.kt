// Stand-in for the messaging SDK's stored conversation participant with its relations (the SDK is served by no registry).
package com.elmedor

data class DatabaseParticipantWithRelated(
    val participant: DatabaseParticipant,
)
