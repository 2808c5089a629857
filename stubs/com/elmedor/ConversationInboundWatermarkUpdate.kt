// Stand-in for the messaging SDK's partial update of a conversation's inbound high watermark
// (the SDK is served by no registry).
package com.elmedor

import java.util.UUID

data class ConversationInboundWatermarkUpdate(
    val identifier: UUID,
    val inboundHighWatermarkEntryId: String,
)
