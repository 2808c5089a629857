/*
 * Pairs a link's URL string with a TitleItem.TitleLinkItem to form one rich-link item.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

data class LinkItem(
    val url: String,
    val titleItem: TitleItem.TitleLinkItem,
)
