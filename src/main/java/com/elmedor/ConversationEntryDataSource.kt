package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import androidx.paging.PagingSource
import java.util.UUID

// Data source that stores and updates conversation entries
abstract class ConversationEntryDataSource {

    /**
     * Sets the error of the entry whose entryId or identifier is given; both may be null.
     */
    abstract suspend fun insertEntry(identifier: String, errorMessage: String?, errorCode: Int?): Int

    abstract suspend fun updateEntryStatus(entryId: String, status: ConversationEntryStatus): Int

    abstract fun findEntryById(conversationId: UUID): PagingSource<Int, EntryData>

    abstract fun getEntryTimestamp(entry: EntryMetadata): Long

    /**
     * An empty companion object lets extension functions be declared on
     * ConversationEntryDataSource.Companion.
     */
    companion object
}
