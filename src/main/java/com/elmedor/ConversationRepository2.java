package com.elmedor;

import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration;
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem;

import java.io.File;

public interface ConversationRepository2 {

    public static abstract class DefaultImpl {
        public static DataStream conversationEntriesPaged$default(ConversationRepository2 conversationRepository2, int pageSize, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: conversationEntriesPaged");
            }
            if ((mask & 1) != 0) {
                pageSize = 10;
            }
            return conversationRepository2.conversationEntriesPaged(pageSize);
        }
    }

    Object clearConversation(SuspendHandle continuation);

    DataStream conversationEntriesPaged(int pageSize);

    Object downloadFile(File file, SuspendHandle continuation);

    Object fetchRemoteConfig(RemoteConfiguration remoteConfiguration, boolean force, SuspendHandle continuation);

    Object getConversationById(String conversationId, SuspendHandle continuation);

    DataStream observeEntries();

    DataStream observePagedEntries();

    Object refreshEntries(SuspendHandle continuation);

    Object selectOption(OptionItem optionItem, SuspendHandle continuation);

    Object sendEntry(ConversationEntry conversationEntry, SuspendHandle continuation);

    Object sendEntryWithConfig(ConversationEntry conversationEntry, RemoteConfiguration remoteConfiguration, SuspendHandle continuation);

    Object submitForm(Message.FormMessage formMessage, SuspendHandle continuation);

    Object updateEntry(ConversationEntry conversationEntry, SuspendHandle continuation);

    Object uploadFile(File file, SuspendHandle continuation);
}
