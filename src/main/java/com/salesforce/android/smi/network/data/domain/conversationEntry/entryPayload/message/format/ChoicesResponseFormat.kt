package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.JsonClass
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem

/**
 * The response format of Choices items.
 */
public sealed interface ChoicesResponseFormat : MessageFormat {
    /**
     * The response format type of this choices response.
     */
    public override val formatType: ChoicesResponseFormatType

    /**
     * Enumeration of the supported response formats of choices items, see
     * [ChoicesResponseFormat.ChoicesResponseSelectionsFormat].
     */
    public enum class ChoicesResponseFormatType : MessageFormat.FormatType {
        /**
         * Selections is currently the only constant.
         */
        Selections, ;
        companion object : MessageFormat.FormatType.EnumValueTypeHelper<ChoicesResponseFormatType> {
            // Looks up the constant by its exact name, null when none matches.
            override fun enumValueOfOrNull(name: String): ChoicesResponseFormatType? =
                values().firstOrNull { it.name == name }
        }
    }

    /**
     * Response format holding the selected options of a selections choices item.
     */
    @JsonClass(generateAdapter = true)
    public class ChoicesResponseSelectionsFormat(
        public val selectedOptions: List<OptionItem.SelectionsOptionItem>
    ) : ChoicesResponseFormat {
        /**
         * This is fixed in the body rather than taken as a constructor parameter. The generated
         * adapter therefore never reads or writes it.
         */
        override val formatType: ChoicesResponseFormatType =
            ChoicesResponseFormatType.Selections
    }
}
