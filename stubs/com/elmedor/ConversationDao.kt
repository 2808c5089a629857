// Stand-in for the messaging SDK's conversation DAO contract (the SDK is served by no registry):
// what ConversationDao_Impl implements over the DatabaseConversation table.
package com.elmedor

import kotlinx.coroutines.flow.Flow
import java.util.UUID

internal abstract class ConversationDao : DelayedProcessor() {
    abstract suspend fun delete(conversation: Any?): Int

    abstract suspend fun getConversation(conversationIdentifier: UUID): DatabaseConversationWithRelated?

    abstract fun observeConversation(conversationIdentifier: UUID): Flow<DatabaseConversationWithRelated?>

    abstract suspend fun updateLastActivityTimestamp(conversationIdentifier: UUID, timestamp: Long): Int

    abstract suspend fun updateConversation(conversation: DatabaseConversation): Int

    abstract suspend fun updateAttachment(update: ConversationInboundWatermarkUpdate): Int

    abstract suspend fun updatePreChatSubmission(update: ConversationPreChatSubmissionUpdate): Int

    abstract suspend fun updateMessage(update: ConversationOutboundWatermarkUpdate): Int

    abstract suspend fun updateTermsAndConditions(update: ConversationTermsAndConditionsUpdate): Int
}
