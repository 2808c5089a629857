/*
 * Annotates a chat feed as it is built from neighbouring entries. It sets each read-tracking
 * entry's pending flag, decides whether a date-break divider goes between two entries, and decides
 * whether a pre-chat divider goes between them. The methods share no state beyond the constructor
 * thresholds and referenceTime. That default is taken once, when the object is created, so an
 * instance that lives a long time measures staleness against an ever older "now".
 */
package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import java.util.Date

/**
 * Decides which entries get flagged and where date breaks and pre-chat markers go between entries.
 */
class ConversationBreakPolicy(
    private val breakGapSeconds: Int = 60 * 60,
    private val staleAgeSeconds: Int = 60 * 60,
    private val lateReplySeconds: Int = 120,
    private val referenceTime: Long = Date().time
) {

    /**
     * The checks run top to bottom and the first match wins. An entry is flagged when it is in
     * error, when it is local next to a local entry in error, when its locality differs from the
     * other entry's (or there is no other), or when both share locality and are more than
     * lateReplySeconds apart. With the default of 120, a gap of 121 flags the entry and 120 does
     * not. Otherwise the flag is cleared, and a null entry is left alone.
     */
    fun updateDisplayFlag(
        entry: FeedEntry.EntryBase.ReadTrackingEntry?,
        other: FeedEntry.EntryBase.ReadTrackingEntry?
    ) = when {
        entry != null && entry.isLocal && entry.status == ConversationEntryStatus.Error -> { entry.isPending = true }
        entry != null && entry.isLocal && other != null && other.isLocal && other.status == ConversationEntryStatus.Error -> { entry.isPending = true }
        entry != null && entry.isLocal && (other == null || !other.isLocal) -> { entry.isPending = true }
        entry != null && !entry.isLocal && (other == null || other.isLocal) -> { entry.isPending = true }
        entry != null && entry.isLocal && other != null && other.isLocal && TimeUtils.secondsBetween(
            entry.timestamp,
            other.timestamp
        ) > lateReplySeconds -> { entry.isPending = true }
        entry != null && !entry.isLocal && other != null && !other.isLocal && TimeUtils.secondsBetween(
            entry.timestamp,
            other.timestamp
        ) > lateReplySeconds -> { entry.isPending = true }
        // Finally, if the entry is not <null>, set the flag to false
        entry != null -> { entry.isPending = false }
        else -> { /* no-op */
        }
    }

    /**
     * Returns null unless both entries are present. The divider carries the current entry's
     * timestamp.
     */
    fun createDateBreak(previous: FeedEntry?, current: FeedEntry?): FeedEntry? {
        var marker: FeedEntry.DividerEntry? = null
        if (current != null && previous != null) {
            if (TimeUtils.isDifferentDay(previous.timestamp, current.timestamp)) {
                marker = FeedEntry.DividerEntry(FeedEntry.DividerEntry.DividerType.DateBreak, current.timestamp)
            } else if (TimeUtils.isToday(previous.timestamp)
                && TimeUtils.secondsBetween(current.timestamp, referenceTime) >= staleAgeSeconds
                && TimeUtils.secondsBetween(previous.timestamp, current.timestamp) >= breakGapSeconds
            ) {
                marker = FeedEntry.DividerEntry(
                    FeedEntry.DividerEntry.DividerType.DateBreak,
                    current.timestamp
                )
            }
        }
        return marker
    }

    fun createPreChatMarker(
        previous: FeedEntry?,
        current: FeedEntry?,
        conversation: Conversation
    ): FeedEntry.DividerEntry? {
        // Since && binds tighter than ||, a required pre-chat alone is enough to place a marker. A
        // missing submission time becomes 0.
        var preChatSubmissionTimestamp: Long? =
            if (conversation.isPreChatEnabled && conversation.hasPreChatSubmission || conversation.isPreChatRequired) {
                conversation.preChatSubmissionTimestamp ?: 0
            } else {
                null
            }

        preChatSubmissionTimestamp?.let {
            // The marker goes where the submission time is after the previous entry and not after the current one.
            val pendingItem = previous?.let { preChatSubmissionTimestamp > previous.timestamp } ?: true

            // A null neighbour counts as satisfied, so the marker can sit before the first entry
            // or after the last. For example, a submission at 500 fits between entries at 400 and
            // 500, but not between 400 and 499.
            val lastEntryItem = current?.let { preChatSubmissionTimestamp <= current.timestamp } ?: true
            if (pendingItem && lastEntryItem) {
                return FeedEntry.DividerEntry(
                    FeedEntry.DividerEntry.DividerType.PreChat,
                    preChatSubmissionTimestamp
                )
            }
        }
        return null
    }

    companion object
}
