/*
 * Returns one placeholder "offline" conversation for a brand and target. It looks in the in-memory
 * store first, then the database, and inserts a new row only when both miss; whichever result wins
 * is written back to the store. It can also count the conversations that are not placeholders, and
 * delete a target's offline placeholder from both the database and the store.
 */
package com.elmedor

import android.content.ContentValues

class OfflineConversationRepository(store: ConversationStore): BaseRepository("conversations"), ConversationEventSink {

    private val cache: ConversationStore = store

    companion object {

    }

    private fun insertOfflineConversation(brandId: String, targetId: String, requestId: Long): Conversation2 {
        val offlineConversation = Conversation2(brandId, targetId).apply {
            conversationId = "OFFLINE_CONVERSATION"
            state = ConversationStatus.OFFLINE
            ttrType = AlertPriority.NORMAL
            this.requestId = requestId
            unreadMessageCount = -1
            startTimestamp = System.currentTimeMillis()
        }
        val values = ContentValues().apply {
            put("brand_id", offlineConversation.brandId)
            put("target_id", offlineConversation.targetId)
            put("conversation_id", offlineConversation.conversationId)
            // State and priority are stored as enum ordinals, so reordering those enum constants
            // changes what existing rows mean; the query below matches state by the same ordinal.
            put("state", offlineConversation.state.ordinal)
            put("ttr_type", offlineConversation.ttrType.ordinal)
            put("unread_msg_count", -1)
            put("start_timestamp", offlineConversation.startTimestamp)
            put("request_id", offlineConversation.requestId)
        }
        getDatabase().insert(values)
        return offlineConversation
    }

    private fun queryOfflineConversation(brandId: String, targetId: String): Conversation2? {
        val args = arrayOf(
            "OFFLINE_CONVERSATION",
            targetId,
            brandId,
            ConversationStatus.OFFLINE.ordinal.toString()
        )
        return try {
            // The limit of "1" means that if several matching rows exist, only the first is read.
            getDatabase().queryWithLimit(
                null,
                "conversation_id = ? AND target_id = ? AND brand_id = ? AND state = ?",
                args,
                null,
                null,
                null,
                "1"
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    Conversation2(cursor)
                } else {
                    null
                }
            }
        } catch (ex: Throwable) {
            // Any failure, including a bad cursor row, yields null, which makes
            // getOfflineConversation insert a fresh row.
            EvdeDexLogger.logDebugWithCause("OfflineConversationRepositoryImpl", "Failed to query offline conversation", ex)
            null
        }
    }

    override fun getOfflineConversation(brandId: String, targetId: String, requestId: Long) : Conversation2 {
        // The store is looked up by the fixed placeholder id alone, so takeIf rejects an entry
        // left over for another brand or target and falls through to the database.
        return (cache.findConversation("OFFLINE_CONVERSATION")
            ?.takeIf { it.brandId == brandId && it.targetId == targetId }
            ?: queryOfflineConversation(brandId, targetId)
            ?: insertOfflineConversation(brandId, targetId, requestId)).apply {
                // Every path caches its result, so the next call for the same pair is served from
                // the store.
                cache.putConversation(this)
        }
    }

    override fun getRealConversationCount(): Int {
        val args = arrayOf("TEMP_CONVERSATION", "OFFLINE_CONVERSATION")
        return try {
            getDatabase().query(
                null,
                "conversation_id != ? AND conversation_id != ?",
                args,
                null,
                null,
                null
            ).use { cursor -> cursor.count }
        } catch (e: Exception) {
            // Returning -1 lets callers tell a failed query apart from zero real conversations.
            EvdeDexLogger.logDebugWithCause("OfflineConversationRepositoryImpl", "Error occurred while getting real conversation count", e)
            -1
        }
    }

    override fun removeOfflineConversation(targetId: String) {
        val args = arrayOf("OFFLINE_CONVERSATION", targetId)
        // The delete matches on target only, so it removes offline rows for every brand, before
        // the store entry is dropped.
        getDatabase().delete("conversation_id = ? AND target_id = ?", args)
        cache.removeConversation(targetId, "OFFLINE_CONVERSATION")
        EvdeDexLogger.logDebug("OfflineConversationRepositoryImpl","Finished removing offline conversation")
    }
}
