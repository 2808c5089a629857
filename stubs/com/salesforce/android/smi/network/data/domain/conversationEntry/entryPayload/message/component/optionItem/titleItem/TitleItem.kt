// Stand-in for the messaging SDK's titles (the SDK is served by no registry): a title with an
// optional subtitle, a link title, an image title, and a title with its choices.
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem

sealed interface TitleItem {
    val title: String
    val subTitle: String?

    data class DefaultTitleItem(override val title: String, override val subTitle: String? = null) : TitleItem

    data class TitleLinkItem(override val title: String, override val subTitle: String? = null) : TitleItem

    data class TitleImageItem(
        override val title: String,
        override val subTitle: String? = null,
        val imageId: String? = null
    ) : TitleItem

    data class TitleItemWithInteractions(
        val titleItem: TitleImageItem,
        val interactionItems: List<OptionItem.TypedOptionItem.TitleOptionItem>
    )
}
