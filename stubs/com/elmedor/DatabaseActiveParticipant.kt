// Stand-in for the messaging SDK's active participant view row (DatabaseActiveParticipant) (the SDK is served by no registry).
package com.elmedor

import java.util.UUID

data class DatabaseActiveParticipant(
    val conversationId: UUID,
    val subject: String?,
    val entryId: String?,
)
