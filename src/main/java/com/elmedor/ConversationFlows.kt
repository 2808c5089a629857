package com.elmedor

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import androidx.paging.map
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.zip
import java.util.Date

/**
 * Each call builds a fresh policy stamped with the current time, so policies from separate calls
 * share no state.
 */
internal fun newState(sk: ConversationEntryRepository): ConversationBreakPolicy = createState(sk)

internal fun updateReadStatus(
    x: ConversationEntryRepository,
    d1: Flow<Result<Conversation>>
): Flow<PagingData<FeedEntry>> {
    val a = x.conversationEntriesPaged()
    val successes: Flow<Result.Success<PagingData<ConversationEntry>>> = flow {
        a.collect { if (it is Result.Success) emit(it) }
    }
    val pages: Flow<PagingData<ConversationEntry>> = flow {
        successes.collect { emit(it.data) }
    }
    // Pages come only from Success results. Failed or loading page results are dropped before
    // pairing with a conversation result.
    return pages.zip(d1) { pagingData, result ->
        pagingData
            .map { EntryMapper.classify(it) }
            // Separators that depend on the current conversation state
            .insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before: FeedEntry?, after: FeedEntry? ->
                val data = result.data
                // Without conversation data, this pass inserts no separator. The policy receives
                // the later entry first.
                if (data != null) newState(x).conversationSeparator(after, before, data) else null
            }
            // Separators between neighbouring entries
            .insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before: FeedEntry?, after: FeedEntry? ->
                newState(x).trackEntries(
                    after as? FeedEntry.EntryBase.ReadTrackingEntry,
                    before as? FeedEntry.EntryBase.ReadTrackingEntry
                )
                // Entries that are not messages reach trackEntries as null. Only the
                // entrySeparator result becomes the separator.
                newState(x).entrySeparator(after, before)
            }
    }
}

private fun createState(sk: ConversationEntryRepository): ConversationBreakPolicy =
    ConversationBreakPolicy(now = currentTime(sk))

private fun filterSuccessEvents(sk: ConversationEntryRepository): Flow<FeedEntry> {
    val a = sk.observePagedEntries()
    val filtered: Flow<RequestState.Response.Success> = flow {
        a.collect { if (it is RequestState.Response.Success) emit(it) }
    }
    return flow {
        filtered.collect { emit(EntryMapper.classify(it.entry)) }
    }
}

/**
 * The repository argument is unused. The value is wall-clock milliseconds since the epoch.
 */
internal fun currentTime(sk: ConversationEntryRepository): Long = Date().time

internal fun resolveSession(sk: ConversationEntryRepository): ConversationUseCases =
    ConversationUseCases.Companion.create(sk)

internal fun hasUnread(sk: ConversationEntryRepository, d1: Flow<Result<Conversation>>): Flow<Boolean> {
    val a = filterSuccessEvents(sk)
    // Only messages that are not pending are compared against the watermark
    val messages: Flow<FeedEntry> = flow {
        a.collect {
            val message = it as? FeedEntry.EntryBase.ReadTrackingEntry
            if (message != null && !message.isPending) emit(it)
        }
    }
    // Emits false when the result has no data or no inbound watermark. Only a message strictly
    // newer than the watermark counts as unread, so an equal timestamp gives false.
    return combine(d1, messages) { result, entry ->
        var z = false
        val data = result.data
        if (data != null) {
            val inboundHighWatermarkEntry: ConversationEntry? = data.inboundHighWatermarkEntry
            if (inboundHighWatermarkEntry != null) {
                val timestamp = inboundHighWatermarkEntry.timestamp
                if (entry.timestamp > timestamp) {
                    z = true
                }
            }
        }
        z
    }
}

internal fun observeRequests(sk: ConversationEntryRepository, br: CoroutineScope): Flow<FeedEntry> =
    RequestObserver(br, sk).observe()
