/*
 * Builds an in-memory Room CoreDatabase for each test, closes it after, and saves a deployment, a
 * conversation and an agent participant through their DAOs. Entries stored for the conversation
 * are read back one page at a time from a PagingSource. One test checks the stored conversation
 * and that entries come newest first with the sender's name. The other checks that status updates
 * only move forward and that an entry's error can be set and cleared.
 */
package com.salesforce.android.smi.core.internal.data.local

import androidx.paging.PagingSource
import androidx.room.Room
import com.elmedor.DatabaseConversation
import com.elmedor.DatabaseConversationEntryParticipantCrossRef
import com.elmedor.DatabaseDeployment
import com.elmedor.DatabaseParticipant
import com.elmedor.EntryMetadata
import com.elmedor.ErrorInfo
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus.Delivered
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus.Read
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus.Sending
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus.Sent
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The chat's Room database (CoreDatabase_Impl and its DAOs), in memory: SQLCipher's native library does not load on the JVM. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app starts once a process: StartTest starts it
class CoreDatabaseTest {
    /**
     * allowMainThreadQueries lets the DAOs run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CoreDatabase::class.java).allowMainThreadQueries().build()
    private val conversation = UUID.randomUUID()

    @After
    fun close() = db.close()

    /**
     * Stores an entry by Ann at the given time and status, Sending by default, through
     * getEntryTimestamp, then links it to participant "agent", whose data comes back as the
     * entry's sender.
     */
    private fun store(id: String, at: Long, status: ConversationEntryStatus = Sending) = runBlocking {
        db.conversationEntryDao().getEntryTimestamp(EntryMetadata("Ann", conversation, id, ConversationEntryType.Message, null, at, status, null))
        db.conversationEntryParticipantDao().process(DatabaseConversationEntryParticipantCrossRef(id, "agent"))
    }

    /**
     * Refreshes from no key and loads up to 10 entries; the cast expects the load to succeed with
     * a Page.
     */
    private fun entries() = runBlocking {
        (db.conversationEntryDao().findEntryById(conversation).load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page).data
    }

    // as the SDK's conversation repository saves one: deployment, conversation, participant
    private fun saveConversation() = runBlocking {
        // The conversation starts with a last activity of 5, which the first test moves to 20.
        db.optionItemDao().process(DatabaseDeployment("Support", "00D"))
        db.conversationDao().process(DatabaseConversation(conversation, "Support", 1L, null, null, 5L, null, null))
        db.participantDao().process(DatabaseParticipant("agent", false, null, "Agent", null, "Ann"))
    }

    @Test
    fun storesAConversationWithItsEntriesAndReadsThemBackNewestFirst() = runBlocking {
        saveConversation()
        store("e1", 10)
        store("e2", 20)
        // Sets last activity to the newest entry's time; the stored row then differs from the
        // saved one only there.
        db.conversationDao().updateLastActivityTimestamp(conversation, 20)
        val stored = db.conversationDao().getConversation(conversation)!!.conversation
        assertEquals(DatabaseConversation(conversation, "Support", 1L, null, null, 20L, null, null), stored)
        // Newest first: e2 at 20 before e1 at 10.
        assertEquals(listOf("e2 Ann", "e1 Ann"), entries().map { it.metadata.entryId + " " + it.sender.displayName })
    }

    @Test
    fun entryStatusOnlyMovesForwardAndErrorIsSetThenCleared() = runBlocking {
        saveConversation()
        store("e1", 10)
        val dao = db.conversationEntryDao()
        // Traced: Sending to Read changes one row; Read back to Delivered changes none; an unknown
        // id changes none.
        assertEquals(1, dao.updateEntryStatus("e1", Read))
        assertEquals(0, dao.updateEntryStatus("e1", Delivered))
        assertEquals(0, dao.updateEntryStatus("nope", Sent))
        // insertEntry sets the error text and code, and the status stays Read.
        assertEquals(1, dao.insertEntry("e1", "rejected", 400))
        assertEquals(Read to ErrorInfo("rejected", 400), entries().single().metadata.let { it.status to it.error })
        // Passing nulls clears the error.
        dao.insertEntry("e1", null, null)
        assertEquals(null, entries().single().metadata.error)
    }
}
