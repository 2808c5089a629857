// Stand-in for the messaging SDK's stored conversation row (table DatabaseConversation; the SDK is
// served by no registry).
package com.elmedor

import java.util.UUID

data class DatabaseConversation(
    val identifier: UUID,
    val developerName: String,
    val createdAt: Long?,
    val inboundHighWatermarkEntryId: String?,
    val outboundHighWatermarkEntryId: String?,
    val lastActivityTimestamp: Long,
    val preChatSubmissionTimestamp: Long?,
    val termsAndConditions: DatabaseTermsAndConditions?,
)
