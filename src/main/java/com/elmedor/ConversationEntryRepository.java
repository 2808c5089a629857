/*
 * Declares the conversation store of the messaging SDK as seen from Java. Each Continuation-taking
 * method is a Kotlin suspend function, returning its result or a suspension marker as Object.
 * Flows give the entries live or paged. DefaultImpl supplies the default page size for callers
 * that omit it.
 */
package com.elmedor;

import kotlin.coroutines.Continuation;
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration;
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem;

import java.io.File;
import kotlinx.coroutines.flow.Flow;

public interface ConversationEntryRepository {

    public static abstract class DefaultImpl {
        /**
         * Bridge for the default argument: bit 0 of mask set means the caller left out pageSize.
         * For example, mask 1 with pageSize 0 gives 10, while mask 0 with pageSize 25 keeps 25. A
         * non-null superCall always throws.
         */
        public static Flow conversationEntriesPaged$default(ConversationEntryRepository repository, int pageSize, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: conversationEntriesPaged");
            }
            if ((mask & 1) != 0) {
                pageSize = 10;
            }
            return repository.conversationEntriesPaged(pageSize);
        }
    }

    Object clearConversation(Continuation continuation);

    Flow conversationEntriesPaged(int pageSize);

    Object downloadFile(File file, Continuation continuation);

    /**
     * force is passed through to the implementation with the configuration to fetch.
     */
    Object fetchRemoteConfig(RemoteConfiguration remoteConfiguration, boolean force, Continuation continuation);

    Object getConversationById(String conversationId, Continuation continuation);

    Flow observeEntries();

    Flow observePagedEntries();

    Object refreshEntries(Continuation continuation);

    Object selectOption(OptionItem optionItem, Continuation continuation);

    Object sendEntry(ConversationEntry conversationEntry, Continuation continuation);

    /**
     * Like sendEntry, but it also takes the remote configuration to send with.
     */
    Object sendEntryWithConfig(ConversationEntry conversationEntry, RemoteConfiguration remoteConfiguration, Continuation continuation);

    Object submitForm(Message.FormMessage formMessage, Continuation continuation);

    Object updateEntry(ConversationEntry conversationEntry, Continuation continuation);

    Object uploadFile(File file, Continuation continuation);
}
