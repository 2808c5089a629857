// Stand-in for the messaging SDK's partial update of a conversation's outbound high watermark
// (the SDK is served by no registry).
package com.elmedor

import java.util.UUID

data class ConversationOutboundWatermarkUpdate(
    val identifier: UUID,
    val outboundHighWatermarkEntryId: String,
)
