package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import java.util.UUID

// Data source that stores and updates conversation entries
abstract class ConversationEntryDataSource : DataSource {

    /**
     * sequence may be null.
     */
    abstract suspend fun insertEntry(conversationEntry: String, conversationId: String, sequence: Int?)

    abstract suspend fun updateEntryStatus(entryId: String, status: ConversationEntryStatus)

    abstract fun findEntryById(entryId: UUID): LoadResult?

    abstract fun getEntryTimestamp(entry: EntryMetadata): Long

    /**
     * An empty companion object lets extension functions be declared on
     * ConversationEntryDataSource.Companion.
     */
    companion object
}
