/*
 * Persists and reads conversations through a Room database, wrapping multi-step writes in
 * withTransaction so that a conversation row, its participants and related fields are written
 * together or not at all. startConversation creates an empty conversation through
 * createConversation, createConversationWithParticipants and saveConversation. It then may replace
 * participant rows with syncEntries and store terms and conditions. Read paths map database models
 * back to Conversation, and the observe methods turn the conversation DAO's flow into derived
 * values such as high-watermark timestamps. Instances come only from the companion create factory,
 * since the constructor is private.
 */
package com.elmedor

import androidx.room.withTransaction
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.UUID

/**
 * Implementation of [ConversationRepository] that talks to a local database.
 *
 * @param [configuration] supplies the developer name stored with each conversation.
 * @param [database] used for persistence.
 */
internal class CoreConversationRepository private constructor(
    private val configuration: Configuration,
    private val database: CoreDatabase,
) : ConversationRepository {

    override suspend fun startConversation(
        conversationUuid: UUID,
        listParticipants: List<Participant?>?,
        termsAndConditions: TermsAndConditions?,
        transcriptTimeStamp: Long,
    ): UUID {
        // Every step runs in one transaction, and the nested withTransaction calls inside join it,
        // so if syncEntries or saveTermsAndConditions throws, the newly created conversation is
        // rolled back too.
        return database.withTransaction {
            createConversation(conversationUuid)

            // A null list skips participant sync and the transcript timestamp update entirely,
            // while an empty list still runs syncEntries, which deletes existing rows and stores
            // the timestamp.
            listParticipants?.let {
                syncEntries(
                    conversationUuid = conversationUuid,
                    participants = listParticipants,
                    timestamp = transcriptTimeStamp
                )
            }

            termsAndConditions?.let {
                saveTermsAndConditions(
                    conversationUuid = conversationUuid,
                    termsAndConditions = it
                )
            }

            conversationUuid
        }
    }


    override suspend fun saveConversation(conversation: Conversation): UUID {
        return database.withTransaction {
            // The cast is unchecked, so a Conversation that is not a CoreConversation throws
            // ClassCastException and aborts the transaction.
            val conversationTyped = conversation as CoreConversation

            // This write happens before the conversation row is written and stores the
            // configuration's developer name and organization id.
            database.optionItemDao().process(
                DatabaseDeployment(
                    developerName = configuration.developerName,
                    organizationId = configuration.organizationId,
                )
            )

            val daoConversation = conversationTyped.toDaoConversation()

            database.conversationDao().process(daoConversation)
            // The last activity timestamp is written in a separate DAO call after process, keyed
            // by the mapped row's identifier.
            daoConversation.lastActivityTimestamp.let {
                database.conversationDao().updateLastActivityTimestamp(daoConversation.identifier, it)
            }

            // Participant + participant entries
            val participants: List<DatabaseParticipant> =
                conversationTyped.participants.toParticipantDataList()
            // Participants are stored before the cross-ref rows that point at their subjects.
            database.participantDao().processList(participants)

            val participantEntries: List<DatabaseConversationParticipantCrossRef> =
                participants.map { DatabaseConversationParticipantCrossRef(identifier = conversationTyped.identifier, subject = it.subject) }
            // One cross-ref row is written per participant, so two participants give two rows
            // linking their subjects to this conversation's identifier.
            database.participantMenuDao().processList(participantEntries)

            conversationTyped.identifier
        }
    }

    override suspend fun getConversation(conversationUuid: UUID): Conversation? {
        // Returns null when no row matches the UUID.
        return database.conversationDao().getConversation(conversationUuid)?.toConversation()
    }

    override suspend fun syncEntries(
        conversationUuid: UUID,
        participants: List<Participant?>,
        timestamp: Long,
    ): UUID {
        // Deleting and reinserting inside one transaction means readers never see this
        // conversation with its old participants removed but the new ones not yet stored.
        return database.withTransaction {
            // Remove participants related to conversation.
            database.G().deleteParticipants(conversationUuid = conversationUuid)

            // Create participants
            val list = participants.merge(conversationUuid = conversationUuid)

            database.G().processList(list)

            // The given timestamp is stored in the conversation's pre-chat submission field
            // through saveTranscriptTimestamp.
            saveTranscriptTimestamp(conversationUuid = conversationUuid, timestamp = timestamp)

            conversationUuid
        }
    }

    fun observeConversation(conversationUuid: UUID): Flow<Conversation?> {
        return database.conversationDao().observeConversation(conversationUuid)
            .map { model -> model?.toConversation() }
    }

    suspend fun getLatestTimestamp(conversationUuid: UUID): Long? {
        // This is a one-shot read that yields null if the conversation, its inbound high-watermark
        // entry or that entry's metadata is missing.
        return database.conversationDao().getConversation(conversationUuid)?.inboundHighWatermarkEntry?.metadata?.timestamp
    }

    fun observeLatestTimestamp(conversationUuid: UUID): Flow<Long?> {
        return database.conversationDao().observeConversation(conversationUuid)
            .map { model ->
                model?.inboundHighWatermarkEntry?.metadata?.timestamp
            }
    }

    /**
     * Works like observeLatestTimestamp but follows the outbound high-watermark entry instead of
     * the inbound one.
     */
    fun observeTimestamp(conversationUuid: UUID): Flow<Long?> {
        return database.conversationDao().observeConversation(conversationUuid)
            .map { model ->
                model?.outboundHighWatermarkEntry?.metadata?.timestamp
            }
    }

    suspend fun createConversation(conversationUuid: UUID): CoreConversation {
        return createConversationWithParticipants(
            conversationUuid = conversationUuid,
            participants = emptyList()
        )
    }

    suspend fun createConversationWithParticipants(
        conversationUuid: UUID,
        participants: List<Participant?>,
    ): CoreConversation {
        // The conversation is built with the configured developer name and saved before being
        // returned, and the caller gets this in-memory instance rather than a fresh read from the
        // database.
        return CoreConversation(
            conversationUuid,
            configuration.developerName,
            participants
        ).also { conversation ->
            saveConversation(conversation = conversation)
        }
    }

    suspend fun saveParticipantAlias(participantUuid: UUID, alias: String): Int {
        // Returns the Int result of the DAO upsert unchanged.
        return database.conversationDao().upsertParticipantAlias(
            ParticipantAliasUpdate(
                participantId = participantUuid,
                participantAlias = alias,
            )
        )
    }

    // Saves the alias and runs the callback within the same transaction.
    suspend fun saveParticipantAliasAndNotify(
        participantUuid: UUID,
        alias: String,
        onSaved: suspend () -> Unit,
    ): Int {
        return database.withTransaction {
            // onSaved runs only after the upsert returns and still inside the transaction, so an
            // exception thrown by the callback rolls back the alias write.
            saveParticipantAlias(participantUuid = participantUuid, alias = alias).also { onSaved() }
        }
    }


    suspend fun saveUserName(participantUuid: UUID, name: String): Int {
        return database.conversationDao().upsertUserName(
            UserNameUpdate(
                participantId = participantUuid,
                userName = name,
            )
        )
    }

    // Saves the user name and runs the callback within the same transaction.
    suspend fun saveUserNameAndNotify(
        participantUuid: UUID,
        name: String,
        onSaved: suspend () -> Unit,
    ): Int {
        return database.withTransaction {
            // As with the alias variant, a failing onSaved callback undoes the user name write.
            saveUserName(participantUuid = participantUuid, name = name).also { onSaved() }
        }
    }


    suspend fun saveTranscriptTimestamp(conversationUuid: UUID, timestamp: Long): UUID {
        database.conversationDao().updatePreChatSubmission(
            ConversationPreChatSubmissionUpdate(
                identifier = conversationUuid,
                preChatSubmissionTimestamp = timestamp,
            )
        )
        // The input UUID is returned as given, whatever the DAO update did.
        return conversationUuid
    }


    suspend fun countEntriesAfter(conversationUuid: UUID, entry: CoreConversationEntry): Int {
        // An entry without a transcripted timestamp yields 0 without touching the database.
        val timestamp = entry.transcriptedTimestamp ?: return 0
        val payload = entry.payload
        // Only message and participant-changed entries are counted against. For example, a
        // MessagePayload entry with timestamp 1000 asks the DAO for the count after 1000, while
        // any other payload type returns 0.
        return if (payload is EntryPayload.MessagePayload || payload is EntryPayload.ParticipantChangedPayload) {
            database.conversationDao().countEntriesAfter(
                conversationUuid = conversationUuid,
                timestamp = timestamp,
            )
        } else {
            0
        }
    }

    suspend fun saveTermsAndConditions(
        conversationUuid: UUID,
        termsAndConditions: TermsAndConditions,
    ): UUID {
        // isChecked is true only when userInput is exactly the string "true", so "TRUE", "yes" or
        // null all store false.
        database.conversationDao().updateTermsAndConditions(
            ConversationTermsAndConditionsUpdate(
                identifier = conversationUuid,
                isTermsAndConditionsEnabled = termsAndConditions.isTermsAndConditionsEnabled,
                isTermsAndConditionsRequired = termsAndConditions.isTermsAndConditionsRequired,
                label = termsAndConditions.label,
                isChecked = termsAndConditions.userInput == "true",
                errorType = termsAndConditions.errorType,
            )
        )
        return conversationUuid
    }


    companion object {

        /**
         * This factory is the only way to build the repository, because the constructor is
         * private.
         */
        fun create(configuration: Configuration, database: CoreDatabase): CoreConversationRepository =

            CoreConversationRepository(configuration, database)

    }
}
