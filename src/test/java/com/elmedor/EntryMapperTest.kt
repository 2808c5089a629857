/*
 * Checks how EntryMapper turns a conversation entry into a participant and a sender name.
 */
package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantClientMenu
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test

class EntryMapperTest {
    /**
     * Wraps sender in an entry of unknown type whose first argument is the name that the mapper
     * reads.
     */
    private fun entry(name: String, sender: CoreParticipant) = CoreConversationEntry(
        name, UUID.randomUUID(), sender, EntryPayload.UnknownEntryPayload("e"), ConversationEntryType.UnknownEntry, "e")

    @Test
    fun toParticipantCopiesSenderButTakesTheEntrysDisplayName() {
        val sender = CoreParticipant("s", true, "app", "Agent", "ctx", "old", ParticipantClientMenu(emptyList()))
        // Equality with a copy shows that only displayName changes, from "old" to "Ann"; every
        // other sender field is kept.
        assertEquals(sender.copy(displayName = "Ann"), EntryMapper.toParticipant(entry("Ann", sender)))
    }

    @Test
    fun blankSenderNameFallsBackToRoleThenSubject() {
        // Fallback order: a non-blank entry name wins; a blank " " gives the role "Agent"; an
        // empty name with no role gives the participant's first field "s".
        assertEquals("Ann", EntryMapper.getSenderName(entry("Ann", CoreParticipant("s", false, role = "Agent"))))
        assertEquals("Agent", EntryMapper.getSenderName(entry(" ", CoreParticipant("s", false, role = "Agent"))))
        assertEquals("s", EntryMapper.getSenderName(entry("", CoreParticipant("s", false))))
    }
}
