// Stand-in for the messaging SDK's choices formats (the SDK is served by no registry): quick replies,
// buttons and a carousel, as their JSON adapters read them.
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

sealed interface ChoicesFormat : MessageFormat {
    override val formatType: ChoicesFormatType

    enum class ChoicesFormatType : MessageFormat.FormatType {
        QuickReplies, Buttons, Carousel;

        companion object : MessageFormat.FormatType.EnumValueTypeHelper<ChoicesFormatType> {
            override fun enumValueOfOrNull(name: String): ChoicesFormatType? = values().firstOrNull { it.name == name }
        }
    }

    class QuickRepliesFormat(val optionItems: List<OptionItem.TypedOptionItem>, val text: String) : ChoicesFormat {
        override val formatType: ChoicesFormatType = ChoicesFormatType.QuickReplies
    }

    class DisplayableOptionsFormat(val optionItems: List<OptionItem.TypedOptionItem>, val text: String) : ChoicesFormat {
        override val formatType: ChoicesFormatType = ChoicesFormatType.Buttons
    }

    class CarouselFormat(
        val items: List<TitleItem.TitleItemWithInteractions>,
        val images: List<FileAsset.ImageAsset.CarouselImage>
    ) : ChoicesFormat {
        override val formatType: ChoicesFormatType = ChoicesFormatType.Carousel
    }
}
