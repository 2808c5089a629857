package com.elmedor

import java.util.UUID

/**
 * Represents a pre chat submission update of a conversation.
 *
 * @property identifier The id of the conversation.
 * @property preChatSubmissionTimestamp The timestamp indicating when the pre chat submission was made.
 */
data class ConversationPreChatSubmissionUpdate(val identifier: UUID, val preChatSubmissionTimestamp: Long)
