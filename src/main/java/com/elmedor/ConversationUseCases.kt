/*
 * Routes conversation actions (option picks, text, form submits, refreshes, attachment uploads and
 * entry sends) to one ConversationEntryRepository, each through its own DelayedRunner built with
 * createPostDelay(100). Each public suspend method packs its arguments into one value and hands it
 * to its runner, whose lambda casts it back and calls the repository. Instances come only from the
 * companion's factory.
 */
package com.elmedor

import android.content.Context
import android.net.Uri
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * Only the companion builds instances, each wrapping one ConversationEntryRepository.
 */
class ConversationUseCases private constructor(private val service: ConversationEntryRepository) {

    // conversation updates
    suspend fun selectOption(s: OptionItem) =
        optionItemDebouncer.run(s)

    /**
     * The runner's lambda takes an untyped input, so it casts back to OptionItem and casts the
     * repository result to Result<*>.
     */
    private val optionItemDebouncer = DelayedRunner.createPostDelay(100) { item ->
        service.selectOption(item as OptionItem) as Result<*>
    }

    suspend fun sendText(text: String) = textDebouncer.run(text)

    private val textDebouncer = DelayedRunner.createPostDelay(100) { text ->
        service.getConversationById(text as String) as Result<*>
    }

    suspend fun submitForm(msg: Message.FormMessage) = formDebouncer.run(msg)

    private val formDebouncer = DelayedRunner.createPostDelay(100) { msg ->
        service.submitForm(msg as Message.FormMessage) as Result<*>
    }

    suspend fun reset()= refreshDebouncer.run(Unit)

    private val refreshDebouncer = DelayedRunner.createPostDelay(100) { _ ->
        service.refreshEntries() as Result<*>
    }


    // attachments

    suspend fun uploadAttachments(context: Context, files: List<Uri>) = attachmentDebouncer.run(context to files)

    private val attachmentDebouncer = DelayedRunner.createPostDelay(100) { input ->
        val (context, filesUris) = input as Pair<Context, List<Uri>>
        // Wraps the list of upload results in one Result.Success; if any upload throws, awaitAll
        // rethrows and the sibling uploads in this withContext scope are cancelled.
        Result.Success(
            withContext(Dispatchers.Default) {
                filesUris.map {
                    // Starts one upload per URI concurrently; awaitAll keeps input order, so three
                    // URIs yield three results in the same order.
                    async {
                        resolveUpload(context, it)
                    }
                }.awaitAll()
            }
        )
    }

    private suspend fun resolveUpload(context: Context, uri: Uri) =
        withContext(Dispatchers.IO) {
            // The URI is copied into the cache on IO, and the copy is uploaded.
            val file = FileUtilsExt.copyUriToCache(context, uri)
            service.uploadFile(file)
        }

    suspend fun sendEntry(entry: ConversationEntry, config: RemoteConfiguration? = null) =
        entryDebouncer.run(entry to config)

    private val entryDebouncer = DelayedRunner.createPostDelay(100) { input ->
        val (entry, config) = input as Pair<ConversationEntry, RemoteConfiguration?>
        // With a non-null config the entry goes through sendEntryWithConfig; with null it falls
        // back to plain sendEntry.
        config?.let {
            service.sendEntryWithConfig(entry, it) as Result<*>
        } ?: service.sendEntry(entry) as Result<*>
    }

    /**
     * The factory casts its argument to ConversationEntryRepository, so it fails on any other
     * type.
     */
    companion object : ResettableCache({ ConversationUseCases(it as ConversationEntryRepository) })
}
