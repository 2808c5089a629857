// Stand-in for the messaging SDK's form inputs (the SDK is served by no registry).
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

sealed interface Input {
    val id: String
    val title: TitleItem
}
