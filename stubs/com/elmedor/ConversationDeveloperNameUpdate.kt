// Stand-in for the messaging SDK's partial update of a conversation's deployment and creation
// time (the SDK is served by no registry).
package com.elmedor

import java.util.UUID

data class ConversationDeveloperNameUpdate(
    val identifier: UUID,
    val developerName: String,
    val createdAt: Long,
)
