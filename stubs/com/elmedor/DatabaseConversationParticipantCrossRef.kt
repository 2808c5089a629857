// Stand-in for the messaging SDK's stored row of table DatabaseConversationParticipantCrossRef (the SDK is served by no registry).
package com.elmedor

import java.util.UUID

data class DatabaseConversationParticipantCrossRef(
    val identifier: UUID,
    val subject: String,
)
