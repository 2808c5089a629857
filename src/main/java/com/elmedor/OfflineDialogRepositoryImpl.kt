/*
 * Keeps one placeholder offline dialog per target and brand in the dialogs table, with a copy held
 * in an entry store for reuse. getOrCreateOfflineDialog checks the store, then the table, then
 * inserts a new row, and writes whichever result it got back to the store. getOpenDialog finds a
 * real open dialog for a brand while skipping the placeholder ids. removeOfflineDialog deletes the
 * placeholder row for a target. States are stored as enum ordinals, so queries compare against
 * ordinal strings.
 */
package com.elmedor

import android.content.ContentValues

/**
 * Offline dialog repository backed by the dialogs table.
 */
internal class OfflineDialogRepositoryImpl(
    private val dialogStore: EntryStore
) : BaseRepository(tableName = "dialogs"), DialogRepository {
    override fun getActiveDialog(): CsatSurvey? {
        return dialogStore.defaultEntry
    }

    override fun getOrCreateOfflineDialog(
        targetId: String,
        brandId: String,
        conversationId: String,
        requestId: Long
    ): CsatSurvey {
        // The cached entry is reused only when both target and brand match; conversationId is not
        // compared, so a cached dialog for the same target and brand is returned even for another
        // conversation.
        val cachedDialog = dialogStore.getEntry(OFFLINE_DIALOG_ID)
        val cachedDialogIsOffline = cachedDialog?.takeIf {
            it.targetId == targetId
        }?.takeIf {
            it.brandId == brandId
        }
        return (cachedDialogIsOffline
            ?: findOfflineDialog(targetId, brandId, conversationId)
                ?: createOfflineDialog(targetId, brandId, conversationId, requestId))
                    .also {
                        // Every path, a cache hit included, rewrites the store entry.
                        dialogStore.setEntry(it)
                    }
    }

    /**
     * Any query failure yields null. With no orderBy and limit 1, which of several open dialogs is
     * returned is left to the database.
     */
    override fun getOpenDialog(brandId: String): CsatSurvey? {
        return runCatching {
            database().query( // Query the database for dialogs matching the criteria
                columns = null, // Fetch all columns
                selection = "brand_id = ? AND state = ? AND dialog_id != ? AND dialog_id != ?",
                selectionArgs = arrayOf(
                    brandId,
                    DialogState.OPEN.ordinal.toString(),
                    TEMP_DIALOG_ID,
                    OFFLINE_DIALOG_ID
                ),
                groupBy = null,
                having = null,
                orderBy = null,
                limit = "1"
            ).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    return CsatSurvey(cursor) // Convert the first row into a Dialog instance
                }
                null
            }
        }.getOrNull()
    }

    /**
     * Deletes only this target's offline row; offline rows of other targets stay.
     */
    override fun removeOfflineDialog(targetId: String) {
        database().delete(
            "target_id = ? AND dialog_id = ?",
            arrayOf(targetId, OFFLINE_DIALOG_ID)
        )
        dialogStore.storeString(targetId, OFFLINE_DIALOG_ID)
        EvdeDexLogger.logDebug("OfflineDialogRepositoryImpl", "Finished removing offline dialog")
    }

    /**
     * Inserts the row at once, so a later findOfflineDialog for the same conversation, target and
     * brand finds it instead of creating another.
     */
    private fun createOfflineDialog(
        targetId: String,
        brandId: String,
        conversationId: String,
        requestId: Long
    ): CsatSurvey {
        val dialog = CsatSurvey(targetId = targetId, brandId = brandId).apply {
            this.conversationId = conversationId
            this.dialogId = OFFLINE_DIALOG_ID
            this.channelType = ChannelType.MESSAGING
            this.dialogType = DialogType.MAIN
            this.state = DialogState.OFFLINE
            this.priority =
                AlertPriority.NORMAL
            this.unreadMsgCount = -1
            this.requestId = requestId
            this.startTimestamp =
                System.currentTimeMillis()
        }
        insertDialog(dialog)
        EvdeDexLogger.logDebug(
            "OfflineDialogRepositoryImpl",
            "Created offline dialog with id: ${dialog.dialogId}"
        )
        return dialog
    }

    private fun insertDialog(dialog: CsatSurvey) {
        val values = ContentValues().apply {
            put("dialog_id", dialog.dialogId)
            put("brand_id", dialog.brandId)
            put("target_id", dialog.targetId)
            put("conversation_id", dialog.conversationId)
            // state and ttr_type are saved as ordinals while dialog and channel types are saved as
            // names; reordering DialogState or the ttr_type enum would change what existing rows
            // mean.
            put("state", dialog.state.ordinal)
            put("ttr_type", dialog.ttrType.ordinal)
            put("dialog_type", dialog.dialogType.name)
            put("channel_type", dialog.channelType.name)
            put("unread_msg_count", -1)
            put("start_timestamp", dialog.startTimestamp)
            put("request_id", dialog.requestId)
        }
        database().insert(values)
    }

    /**
     * Matches on OFFLINE state rather than on dialog id; failures are logged and turned into null,
     * so the caller falls through to creating a new dialog.
     */
    private fun findOfflineDialog(
        targetId: String,
        brandId: String,
        conversationId: String
    ): CsatSurvey? {
        return runCatching {
            database().query( // Query the database for dialogs matching the criteria
                columns = null, // Fetch all columns
                selection = "conversation_id = ? AND target_id = ? AND brand_id = ? AND state = ?",
                selectionArgs = arrayOf(
                    conversationId,
                    targetId,
                    brandId,
                    DialogState.OFFLINE.ordinal.toString()
                ),
                groupBy = null,
                having = null,
                orderBy = null,
                limit = "1"
            ).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    return CsatSurvey(cursor) // Convert the first row into a Dialog instance
                }
                null
            }
        }.onFailure {
            EvdeDexLogger.logDebugWithCause(
                "OfflineDialogRepositoryImpl",
                "Failed to query for offline dialog",
                it
            )
        }.getOrNull()
    }

    companion object {
        /**
         * Sentinel ids that getOpenDialog excludes, so placeholder rows never count as open
         * dialogs.
         */
        private const val OFFLINE_DIALOG_ID = "OFFLINE_DIALOG"
        private const val TEMP_DIALOG_ID = "TEMP_DIALOG"
    }
}
