/*
 * Tracks messages stored under the "OFFLINE_DIALOG" placeholder dialog id, and the event ids tied
 * to them, using the database from BaseRepository and a preference store. Rows stay under the
 * placeholder until updateDialogId moves them to a real dialog and reports their timestamp span
 * through the listener. getOfflineMessages reads queued consumer messages, with file data where
 * present. Event ids are kept as one preference set per dialog: saveEventIds, loadEventIds and
 * removeEvent edit that set, while clearEvents deletes the matching message rows and empties it.
 * Query failures are logged and turned into false or a partial list.
 */
package com.elmedor

import android.content.ContentValues
import android.text.TextUtils

class OfflineMessagesRepositoryImpl(
    private val preferences: PreferenceStore,
    private val consumerFileRepository: TimeFormatter,
    private val dialogIdProvider: DialogIdProvider,
    private val listener: OfflineMessagesListener
) : BaseRepository("messages"), MessageRepository {

    /**
     * The query is limited to one row, so moveToFirst is true exactly when an offline-status row
     * under the placeholder id belongs to a dialog of brandId. The two serverSequence values that
     * hasWelcomeMessage matches are excluded here, so those rows never count.
     */
    override fun hasOfflineMessages(brandId: String): Boolean {
        val exists = "OFFLINE_DIALOG"
        val inOffline = MessageInfo.MessageState.OFFLINE.ordinal.toString()

        val table = "JOIN dialogs ON dialogs.dialog_id = messages.dialogId"
        val selection = "messages.dialogId = ? " +
            "AND messages.serverSequence != ? " +
            "AND messages.serverSequence != ? " +
            "AND messages.status = ? " +
            "AND dialogs.brand_id = ?"
        val selectionArgs = arrayOf(
            exists, "-4",
            "-5",
            inOffline, brandId
        )

        // Any exception from the query is logged and reported as false, so callers cannot tell a
        // failure from an absence of rows.
        return try {
            database.query(table, null, selection, selectionArgs, null, null, null, "1").use { cursor ->
                cursor.moveToFirst()
            }
        } catch (e: Exception) {
            AppLogger.logDebugWithCause(TAG, "areOfflineMessagesExists", e)
            false
        }
    }

    override fun saveEventIds(dialogId: String?, eventIds: Set<String?>?) {
        // Every dialog's set lives under the one key "OFFLINE_MESSAGES_EVENTS", told apart by
        // dialogId.
        preferences.put("OFFLINE_MESSAGES_EVENTS", dialogId, eventIds)
    }

    /**
     * The empty HashSet is the default passed to the store for a dialog with no saved set.
     */
    override fun loadEventIds(dialogId: String?): Set<String> =
        preferences.get("OFFLINE_MESSAGES_EVENTS", dialogId, hashSetOf())

    /**
     * A row is removed only when all three columns match, and the listener hears of it only if at
     * least one row was deleted, unlike deleteEvent.
     */
    override fun deleteWelcomeMessageEvents() {
        val whereClause = "timeStamp = ? AND serverSequence = ? AND eventId = ?"
        val args = arrayOf(
            "9223372036854775805", "-4",
            "KEY_WELCOME_DIALOG_ID-wm"
        )
        if (database.delete(whereClause, args) > 0) {
            listener.onEventDeleted("KEY_WELCOME_DIALOG_ID-wm")
        }
    }

    /**
     * Matches rows under either the welcome placeholder id or the given dialog, with either of the
     * two serverSequence values; one row is enough, and errors give false.
     */
    override fun hasWelcomeMessage(dialogId: String?): Boolean {
        val selection =
            "(dialogId = ? OR dialogId = ? )" +
                " AND " +
                "(serverSequence = ? OR serverSequence = ? )"
        val selectionArgs = arrayOf(
            "KEY_WELCOME_DIALOG_ID", dialogId,
            "-4", "-5"
        )

        return try {
            database.query(null, selection, selectionArgs, null, null, null, "1").use { cursor ->
                cursor.moveToFirst()
            }
        } catch (e: Exception) {
            AppLogger.logDebugWithCause(TAG, "isOfflineWelcomeMessageExists", e)
            false
        }
    }

    /**
     * The dialog's stored set is emptied even when there was nothing to delete, and no listener
     * call is made here.
     */
    override fun clearEvents(dialogId: String?) {
        val eventIds = loadEventIds(dialogId)
        if (eventIds.isNotEmpty()) {
            // One placeholder per event id so that every id is matched
            val whereClause = "eventId in (" + eventIds.joinToString(",") { "?" } + ")"
            // Example: stored ids a and b give "eventId in (?,?)" bound to a and b.
            val arguments = eventIds.toTypedArray()
            database.delete(whereClause, arguments)
        }

        saveEventIds(dialogId, HashSet())
    }

    /**
     * Returns consumer-type offline messages of open dialogs, skipping ids in exclusions and the
     * row currently uploading; only file-type messages get a ConsumerFile.
     */
    override fun getOfflineMessages(
        dialogId: String?,
        exclusions: Set<String?>?
    ): MutableList<MessageWithFile> {
        // The uploading row id decides both the argument count and whether the query gets its
        // not-in clause, so both are built from this single read.
        val uploadingRowId = dialogIdProvider.uploadingRowId
        val arguments = buildSelectionArgs(dialogId, uploadingRowId, DialogState.OPEN.ordinal.toString())
        val whereClause = buildPendingMessagesQuery(uploadingRowId)
        val result: MutableList<MessageWithFile> = ArrayList()
        // A failure partway through the cursor is logged, and whatever was already collected is
        // returned.
        try {
            database.query(null, whereClause, arguments, null, null, null).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val message = CursorMapper.mapToMessage(cursor)
                        // Non-consumer rows are dropped here rather than in SQL, so the cursor can
                        // hold more rows than the result.
                        if (MessageInfo.MessageType.isConsumer(message.type)
                            && !exclusions!!.contains(message.id)
                        ) {
                            var consumerFile: ConsumerFile?
                                = null
                            if (MessageInfo.MessageType.isConsumerFile(message.type)) {
                                consumerFile = consumerFileRepository.fromMillis(message.fileId)
                            }

                            result.add(MessageWithFile(message, null, consumerFile))
                        }
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {
            AppLogger.logDebugWithCause(TAG, "Failed to query offline messages", e)
        }

        return result
    }

    override fun containsEvent(dialogId: String?, eventId: String?) =
        loadEventIds(dialogId).contains(eventId)

    /**
     * Moves every row from the placeholder to dialogId; the time range is reported only when at
     * least one row changed.
     */
    override fun updateDialogId(dialogId: String?) {
        val values = ContentValues()
        values.put("dialogId", dialogId)

        val whereClause = "dialogId =? "
        val arguments = arrayOf("OFFLINE_DIALOG")
        if (database.update(values, whereClause, arguments) > 0) {
            notifyTimeRange(dialogId)
        }
    }

    override fun removeEvent(dialogId: String?, event: String?) {
        // Copied into a mutable set before removing, and saved back even when event was not
        // present.
        val eventIds: MutableSet<String> = loadEventIds(dialogId).toMutableSet()
        eventIds.remove(event)
        saveEventIds(dialogId, eventIds)
    }

    /**
     * Reads the earliest and latest timeStamp of the dialog from one aggregate row and passes them
     * on as start and end.
     */
    override fun notifyTimeRange(dialogId: String?) {
        val projection = arrayOf(
            "MIN(timeStamp)",
            "MAX(timeStamp)"
        )
        val selection = "dialogId = ?"
        val selectionArgs = arrayOf(dialogId)
        database.query(projection, selection, selectionArgs, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val firstMessageTimeStamp = cursor.getLong(0)
                val lastMessageTimeStamp = cursor.getLong(1)
                listener.onTimeRange(firstMessageTimeStamp, lastMessageTimeStamp)
            }
        }
    }

    override fun deleteEvent(eventId: String?) {
        val whereClause = "eventId = ?"
        val whereArgs = arrayOf(eventId)
        database.delete(whereClause, whereArgs)
        listener.onEventDeleted(eventId)
    }

    /**
     * Order must match the placeholders of buildPendingMessagesQuery: the first value fills
     * c.brand_id, the second c.state, and the third, present only when an upload row id is set,
     * fills the not-in placeholder.
     */
    private fun buildSelectionArgs(
        dialogId: String?,
        uploadingRowId: String?,
        status: String?
    ): Array<String?> =
       if (!TextUtils.isEmpty(uploadingRowId)) arrayOf(dialogId, status, uploadingRowId)
            else arrayOf(dialogId, status)

    /**
     * Example: with uploadingRowId "12" the clause ends in "and m._id not in (?))" and takes three
     * arguments; with an empty id that part is left out and two arguments remain. The OFFLINE
     * status is written into the text, not bound.
     */
    private fun buildPendingMessagesQuery(uploadingRowId: String?): String {
        val whereClause = StringBuilder()
        whereClause.append("_id")
        whereClause.append(
            " in (select m." + "_id"
                + " from " + "messages" + " m "
                + ", " + "dialogs" + " c "
                + "where (" + "m." + "status" + "=" + MessageInfo.MessageState.OFFLINE.ordinal + ") and "
                + "c." + "brand_id" + "=?" + " and c." + "state" + "=?"
                + " and m." + "dialogId" + "= "
                + "c." + "dialog_id"
        )

        if (!TextUtils.isEmpty(uploadingRowId)) {
            AppLogger.logDebug(
                TAG,
                "resendAllPendingMessages: There is upload images in progress, ignore these messages rowId: $uploadingRowId"
            )
            // There is only one placeholder, so exactly one row id is excluded.
            whereClause.append(" and m.").append(
                "_id" + " not in (?)"
            )
        }

        // Closes the subselect opened after "_id in (", with or without the not-in part.
        whereClause.append(")")
        AppLogger.logDebug(TAG, "getPendingMessagesQuery: where clause: $whereClause")

        return whereClause.toString()
    }


    /**
     * onTimeRange is called from notifyTimeRange; onEventDeleted is called from deleteEvent and
     * deleteWelcomeMessageEvents.
     */
    interface OfflineMessagesListener {
        fun onTimeRange(start: Long, end: Long)

        fun onEventDeleted(eventId: String?)
    }

    companion object {
        private const val TAG = "OfflineMessagesRepositoryImpl"
    }
}
