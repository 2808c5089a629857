/*
 * Every call is a suspend function, so it runs from a coroutine; inserts return Long values, and
 * update or delete return an Int.
 */
package com.elmedor

import java.util.UUID

/**
 * Room DAO for the pre-chat fields of conversations.
 */
abstract class PreChatFieldDao {
    abstract suspend fun insertAll(list: List<DatabasePreChatField>): List<Long>

    abstract suspend fun insertPreChatField(preChatField: DatabasePreChatField): Long

    abstract suspend fun updatePreChatField(preChatField: DatabasePreChatField): Int

    abstract suspend fun deleteByConversationId(conversationId: UUID): Int
}
