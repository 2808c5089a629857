// Stand-in for the messaging SDK's choice options (the SDK is served by no registry): an option
// offered with its title, and an option the user selected.
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

sealed interface OptionItem {
    val optionId: String

    sealed interface TypedOptionItem : OptionItem {
        data class TitleOptionItem(
            override val optionId: String,
            val parentId: String?,
            val titleItem: TitleItem,
            val parentTitleItem: TitleItem? = null
        ) : TypedOptionItem
    }

    data class SelectionsOptionItem(override val optionId: String, val title: String) : OptionItem
}
