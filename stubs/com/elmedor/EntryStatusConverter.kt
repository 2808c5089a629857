// Stand-in for the messaging SDK's Room converter of an entry's delivery status (the SDK is served
// by no registry): stored as the status's position, so later states compare greater.
package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus

object EntryStatusConverter {
    @JvmStatic
    fun toInt(status: ConversationEntryStatus): Int = status.ordinal

    @JvmStatic
    fun toStatus(value: Int): ConversationEntryStatus = ConversationEntryStatus.entries[value]
}
