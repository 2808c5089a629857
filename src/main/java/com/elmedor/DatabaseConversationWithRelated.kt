package com.elmedor

/**
 * Watermark and last-activity entries are nullable, so a conversation can be loaded without any of
 * them.
 */
internal data class DatabaseConversationWithRelated(
    val conversation: ConversationEntity,
    val participants: List<DatabaseParticipant>,
    val preChatFields: List<PreChatField>,
    val inboundHighWatermarkEntry: DatabaseConversationEntry?,
    val outboundHighWatermarkEntry: DatabaseConversationEntry?,
    val activeParticipants: List<DatabaseParticipant>,
    val lastActivity: DatabaseConversationEntry?,
    val clientMenuEntries: List<ClientActionsEntity>,
)
