/*
 * Loads conversation entries from service in pages and saves them to store, reporting each load as
 * a RefreshResult. performRefresh picks a start timestamp and count from the load type and paging
 * state. queryEntries then calls the API and converts its Result, catching any exception as a
 * failure. pager is a second path that delays batches of (timestamp, flag) pairs by
 * DISPATCH_DELAY_MS and queries from a timestamp chosen among them. Both paths save with clear =
 * false.
 */
package com.elmedor

import androidx.paging.PagingState
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Mediator is responsible for loading data from the network and caching it
 */
internal class ConversationEntryMediator(
        private val conversationId: UUID,
        private val pageSize: Int,
        private val store: ConversationEntryStore,
        private val service: ConversationApi2
) : RefreshWorker() {
    private var loading: Boolean = false
    private val logger: Logger = Logger.getLogger(TAG)
    /**
     * Sorts the pairs newest first and starts from the pair just before the first one flagged
     * true. For example, (30,false), (20,true), (10,false) gives index 1 - 1 = 0, so timestamp 30.
     * If the newest pair is flagged, or none is, the index is negative and the query starts from a
     * null timestamp.
     */
    private val pager = DelayedRunner.create<Pair<Long, Boolean>, Result<RefreshResult>>(DISPATCH_DELAY_MS) { entryTimestamps ->
        val sortedTimestamps = entryTimestamps.sortedWith(TimestampComparator())
        val start = sortedTimestamps.indexOfFirst { it.second } - 1
        val entryTimestamp = sortedTimestamps.getOrNull(start)?.first
        val result: RefreshResult = queryEntries(entryTimestamp, this.pageSize)
        loading = false
        Result.Success(result)
    }
    private val pageCache = mutableMapOf<Any, Any>()

    // Latest entry of the loaded pages that has at least been sent
    private fun findFirstSentEntry(pages: List<LoadResult.Page<EntryData>>): EntryData? {
        return pages
            .reversed()
            .flatMap { it.data.reversed() }
            .firstOrNull { it.metadata.status >= ConversationEntryStatus.Sent }
    }

    private suspend fun queryEntries(startTimestamp: Long?, count: Int): RefreshResult {
        return try {
            logger.log(Level.INFO, "Querying entries - conversationId: $conversationId | timestamp: $startTimestamp")
            when (val response: Result<List<ConversationEntry>> = service.queryConversationEntries(this.conversationId, count, timestamp = startTimestamp)) {
                is Result.Success -> {
                    val entries = response.data
                    // first() and last() throw on an empty list, and the catch below turns that
                    // into a Failure.
                    logger.log(Level.INFO, "Query Success response: entries found - ${entries.size} | start: ${entries.first().timestamp} | end: ${entries.last().timestamp}")
                    store.saveEntries(entries = entries, clear = false)
                    RefreshResult.Success(false)
                }
                // An empty response gives Success(true), while a response with data gives
                // Success(false).
                Result.Empty -> {
                    logger.log(Level.INFO, "Query Empty response")
                    RefreshResult.Success(true)
                }
                is Result.Error -> {
                    logger.log(Level.WARNING, "Query Error response: ${response.exception.message}")
                    RefreshResult.Failure(response.exception)
                }
                else -> {
                    val failure: RefreshResult.Failure = RefreshResult.Failure(Exception("Query unknown response"))
                    logger.log(Level.WARNING, failure.throwable?.message)
                    failure
                }
            }
        } catch (e: Exception) {
            logger.log(Level.WARNING, "MediatorError: ${e.message}")
            RefreshResult.Failure(e)
        }
    }

    override suspend fun doWork(): RefreshMode {
        return RefreshMode.SKIP_INITIAL_REFRESH
    }

    override suspend fun performRefresh(loadType: LoadType, state: PagingState<*, EntryData>): RefreshResult {
        logger.log(Level.INFO, "Load type: $loadType Pages loaded: ${state.pages.size}")
        val startEntry: EntryData? = when (loadType) {
            LoadType.REFRESH -> {
                null
            }
            LoadType.PREPEND -> {
                // Prepend loads never query and succeed at once with false.
                return RefreshResult.Success(false)
            }
            LoadType.APPEND -> {
                // Continues from the last loaded entry that is at least Sent, so unsent entries
                // never set the start; with no such entry the timestamp is null.
                findFirstSentEntry(state.pages)
            }
        }
        val timestamp = startEntry?.metadata?.timestamp
        // PREPEND has already returned, so only REFRESH uses initialLoadSize.
        val take = when (loadType) {
            LoadType.REFRESH -> state.config.initialLoadSize
            else -> state.config.pageSize
        }
        return queryEntries(timestamp, take)
    }

    companion object {
        private val TAG: String = ConversationEntryMediator::class.java.name
        /**
         * Delay for pager, in milliseconds.
         */
        private const val DISPATCH_DELAY_MS = 5000L
    }
}
