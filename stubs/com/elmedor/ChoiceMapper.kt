// Stand-in for the messaging SDK's mapping between choice options and their stored rows (the SDK
// is served by no registry): options are stored in offer order (sortId) under their parent id.
package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

object ChoiceMapper {

    /** Rows for the offered options, in the order given. */
    @JvmStatic
    fun toEntries(parentId: String, items: List<OptionItem>, type: MessageFormat.FormatType): List<DatabaseOptionItem> =
        items.mapIndexed { index, item ->
            when (item) {
                is OptionItem.TypedOptionItem.TitleOptionItem ->
                    DatabaseOptionItem(item.optionId, item.titleItem.title, type, index, item.parentTitleItem?.title, parentId)
                is OptionItem.SelectionsOptionItem ->
                    DatabaseOptionItem(item.optionId, item.title, type, index, null, parentId)
            }
        }

    private fun toOptions(parentId: String, rows: List<DatabaseOptionItem>): List<OptionItem> =
        rows.sortedBy { it.sortId }.map { row ->
            OptionItem.TypedOptionItem.TitleOptionItem(
                row.optionId,
                parentId,
                TitleItem.DefaultTitleItem(row.title.orEmpty()),
                row.optionValue?.let { TitleItem.DefaultTitleItem(it) }
            )
        }

    @JvmStatic
    fun mapQuickReplies(entryId: String, rows: List<DatabaseOptionItem>): List<OptionItem> = toOptions(entryId, rows)

    @JvmStatic
    fun mapChoices(participantId: String, rows: List<DatabaseOptionItem>): List<OptionItem> = toOptions(participantId, rows)

    /** The selections of the response message formatId, in the order they were offered. */
    @JvmStatic
    fun mapSelections(formatId: String, rows: List<DatabaseOptionItem>): List<OptionItem.SelectionsOptionItem> =
        rows.sortedBy { it.sortId }
            .map { OptionItem.SelectionsOptionItem(it.optionId, it.title.orEmpty()) }

    /** A missing carousel maps to one with no items and no images. */
    @JvmStatic
    fun mapCarousel(entryId: String, carousel: DatabaseCarouselWithRelated?): ChoicesFormat.CarouselFormat =
        ChoicesFormat.CarouselFormat(
            carousel?.carouselItems.orEmpty().map { item ->
                val title = TitleItem.TitleImageItem(
                    item.itemWithInteractions.title,
                    item.itemWithInteractions.subTitle,
                    item.itemWithInteractions.imageId
                )
                TitleItem.TitleItemWithInteractions(
                    title,
                    item.interactionItems.sortedBy { it.sortId }.map { row ->
                        OptionItem.TypedOptionItem.TitleOptionItem(
                            row.optionId,
                            row.parentId,
                            TitleItem.DefaultTitleItem(row.title.orEmpty()),
                            title
                        )
                    }
                )
            },
            carousel?.attachments.orEmpty().map { it.toCarouselImage() }
        )
}
