/*
 * Maps every conversation entry to EntryState.Existing and never reads the entry.
 */
package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry

internal object ExistingEntryMapper : Function1<ConversationEntry, EntryState> {
    override fun invoke(entry: ConversationEntry): EntryState {
        return EntryState.Existing
    }
}
