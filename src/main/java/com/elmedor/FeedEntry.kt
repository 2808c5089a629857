/*
 * Models the rows of a conversation feed, each with a timestamp, a content type and a key. A row
 * is either a divider or a wrapper that forwards every ConversationEntry member to the wrapped
 * entry. The wrapper subclasses differ in the extra state they carry and in how they form their
 * key.
 */
package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.participant.Participant
import java.util.UUID

interface FeedEntry {
    val timestamp: Long
    val contentType: String
    val keyId: String

    class DividerEntry(
        val type: DividerType,
        override val timestamp: Long
    ) : FeedEntry {

        override val contentType = type.name
        /**
         * Uses a fresh random UUID per instance, so no two dividers share a key, even when they
         * have the same type.
         */
        override val keyId = "$contentType-${UUID.randomUUID()}"

        enum class DividerType {
            PreChat,
            DateBreak
        }
    }

    sealed class EntryBase(
        entry: ConversationEntry,
        override val contentType: String = entry.entryType.name,
        override val keyId: String = entry.identifier
    ) : ConversationEntry by entry, FeedEntry {

        class StandardEntry(entry: ConversationEntry) : EntryBase(entry)

        class ReadTrackingEntry(entry: ConversationEntry) : EntryBase(entry) {
            var isPending = true

            val isLocal = entry.sender.isLocal

            /**
             * Computed once at construction from the entry's status, so later status changes leave
             * it unchanged.
             */
            val isNotifiable = !isLocal &&
                    status != ConversationEntryStatus.Read &&
                    entryType == ConversationEntryType.Message
        }

        class ParticipantsEntry(
            entry: ConversationEntry,
            val participants: List<Participant>
        ) : EntryBase(entry) {

            val hasMultiple = participants.isNotEmpty()

            /**
             * Adds the participant flag as a suffix so the same entry with and without
             * participants gets distinct keys, such as "id-true" and "id-false".
             */
            override val keyId = "${entry.identifier}-$hasMultiple"

            constructor(
                entry: ConversationEntry,
                participantMap: LinkedHashMap<*, Participant>
            ) : this(entry, participantMap.toList().map { it.second })

            fun withNoParticipants() = ParticipantsEntry(this, emptyList())
        }

        class PlainEntry(entry: ConversationEntry) : EntryBase(entry)
    }
}
