/*
 * Wraps a conversation store and a remote API so that callers can fetch, observe, save and start
 * conversations on a given coroutine dispatcher. Fetches go through an anonymous
 * NetworkBoundResource, and a mutex lets only one run at a time. The observing flow starts with
 * Loading, then keeps mirroring the store's live conversation. Pre-chat submission merges hidden
 * and visible form fields, using an optional participant filter set through setFilter, before it
 * starts the conversation.
 */
package com.elmedor

import kotlinx.coroutines.Dispatchers
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class ConversationRepository private constructor(
    private val api: ConversationApi2,
    private val store: CoreConversationRepository,
    private val tracker: ChangeTracker,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Kept as mutable state: the value at the moment mergeParticipants runs decides how the fields
     * are merged.
     */
    private var filter: ParticipantFilter? = null
    // Lets only one conversation fetch run at a time
    private val mutex = Mutex()

    companion object Factory {
        fun create(
            api: ConversationApi2,
            store: CoreConversationRepository,
            tracker: ChangeTracker = ChangeTracker(),
            dispatcher: CoroutineDispatcher = Dispatchers.Default
        ): ConversationRepository {
            return ConversationRepository(api, store, tracker, dispatcher)
        }
    }

    // Without a filter, or when it yields nothing, the form fields are joined with the hidden ones
    suspend fun mergeParticipants(hiddenFields: List<PreChatField>, formFields: List<PreChatField>): List<PreChatField> {
        if (hiddenFields.isEmpty() && formFields.isEmpty()) {
            return formFields
        }
        // Kotlin union keeps first-seen order and drops equal duplicates, so form [b, c] with
        // hidden [a, b] gives [b, c, a].
        val filter = this.filter ?: return (formFields union hiddenFields).toList()

        // A null result from the filter falls back to the unfiltered merge below; otherwise the
        // filtered hidden fields come first.
        val filtered = filter.handlePreChatFields(hiddenFields)
        return if (filtered != null) {
            (filtered union formFields).toList()
        } else {
            (formFields union hiddenFields).toList()
        }
    }

    suspend fun fetchConversation(uuid: UUID, forceFetch: Boolean = false): Result<Conversation> {
        // Released in the finally block, so a throwing fetch or load still frees the lock for the
        // next caller.
        mutex.lock(null)
        try {
            return object : NetworkBoundResource<Conversation, Conversation>(dispatcher) {
                override fun shouldFetch(): Boolean {
                    return forceFetch
                }

                override suspend fun loadCached(): Conversation? {
                    return null
                }

                override fun isEmptyResult(data: Conversation?): Boolean {
                    return data == null
                }

                override suspend fun fetchFromApi(): Conversation {
                    return store.getConversation(uuid)
                }

                override suspend fun transformResult(data: Conversation?): Conversation? {
                    return data
                }

                override suspend fun persistResult(data: Conversation?): Conversation? {
                    saveConversation(data)
                    return data
                }

                /**
                 * Only the first conversation of a Success is used, and an empty list yields null
                 * just like Result.Empty. Error rethrows its own exception, and any other result
                 * type becomes a generic exception.
                 */
                override suspend fun fetchRemote(): Conversation? {
                    val response = api.getConversations(uuid)
                    return when (response) {
                        is Result.Success -> {
                            response.data.firstOrNull()
                        }
                        is Result.Error -> {
                            throw response.exception
                        }
                        is Result.Empty -> null
                        else -> {
                            throw Exception("Unknown error")
                        }
                    }
                }
            }.load()
        } finally {
            mutex.unlock(null)
        }
    }

    fun conversationFlow(uuid: UUID, forceFetch: Boolean = false): Flow<Result<Conversation>> {
        return flow {
            emit(Result.Loading)
            // A Success here is not emitted, because the store observation below supplies the
            // conversation; Empty or Error results are passed on before observing starts.
            val result = fetchConversation(uuid, forceFetch)
            if (result !is Result.Success) {
                emit(result)
            }
            emitAll(object : Flow<Result<Conversation>> {
                override suspend fun collect(downstream: FlowCollector<Result<Conversation>>) {
                    // Every store emission maps to Success when it holds a conversation and to
                    // Empty when it is null, for as long as the collector stays active.
                    val source = store.observeConversation(uuid)
                    source.collect { conversation ->
                        if (conversation != null) {
                            downstream.emit(Result.Success(conversation))
                        } else {
                            downstream.emit(Result.Empty)
                        }
                    }
                }
            })
        }.catch { error ->
            emit(Result.Error(Exception(error.message, error)))
        }
    }

    suspend fun saveConversation(conv: Conversation?): UUID {
        return withContext(dispatcher) {
            store.saveConversation(conv)
        }
    }

    suspend fun submitPreChat(uuid: UUID, configuration: RemoteConfiguration) =
        withContext(dispatcher) {
            store.startConversation(
                uuid,
                configuration.forms.firstOrNull()?.let {
                    mergeParticipants(it.hiddenFormFields, it.formFields)
                        .filterTo(ArrayList()) { field -> field.userInput.isNotEmpty() }
                },
                configuration.termsAndConditions
            )
        }

    fun setFilter(filter: ParticipantFilter?) {
        this.filter = filter
    }

    suspend fun updateConversation(uuid: UUID, alias: String, callback: (Any?) -> Unit) =
        store.saveParticipantAliasWithCallback(uuid, alias, callback)

    suspend fun patchConversation(uuid: UUID, name: String, callback: (Any?) -> Unit) =
        store.saveUserNameWithCallback(uuid, name, callback)
}
