// Stand-in for the messaging SDK's participant menu (the SDK is served by no registry): the option
// items a participant offers.
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem

data class ParticipantClientMenu(val optionItems: List<OptionItem>)
