/*
 * Bundles a stored conversation with its participants, pre-chat fields, watermark and
 * last-activity entries, active participants and menu entries as one value.
 */
package com.elmedor

internal data class DatabaseConversationWithRelated(
    val conversation: DatabaseConversation,
    val participants: List<DatabaseParticipantWithRelated>,
    val preChatFields: List<DatabasePreChatField>,
    val inboundHighWatermarkEntry: EntryData?,
    val outboundHighWatermarkEntry: EntryData?,
    val activeParticipants: List<DatabaseActiveParticipant>,
    val lastActivity: EntryData?,
    val clientMenuEntries: List<ParticipantMenuWithRelated>,
)
