/*
 * Writes a format type as the declaring enum's simple name, a dot, then the constant's name.
 * Reading splits at the first dot, looks the family up in a fixed map and asks that family's
 * helper for the constant. It throws IllegalArgumentException when either part is unknown; text
 * with no dot fails because the whole string is taken as the family.
 */
package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat

/**
 * Room converter for a message's format type. The family name goes with the constant, since
 * families share constant names (Inputs), e.g. "FormFormatType.Inputs".
 */
object OptionType {
    /**
     * Keys must equal the enum classes' simple names, since formatTypeToString writes those. A
     * family missing here can be written but never read back.
     */
    private val families: Map<String, MessageFormat.FormatType.EnumValueTypeHelper<out MessageFormat.FormatType>> = mapOf(
        "StaticContentFormatType" to StaticContentFormat.StaticContentFormatType,
        "ChoicesFormatType" to ChoicesFormat.ChoicesFormatType,
        "ChoicesResponseFormatType" to ChoicesResponseFormat.ChoicesResponseFormatType,
        "FormFormatType" to FormFormat.FormFormatType,
        "FormResponseFormatType" to FormResponseFormat.FormResponseFormatType
    )

    @JvmStatic
    fun formatTypeToString(type: MessageFormat.FormatType): String {
        // The cast assumes each format type is an enum constant; any other implementation throws
        // ClassCastException.
        val constant = type as Enum<*>
        return constant.declaringJavaClass.simpleName + "." + constant.name
    }

    @JvmStatic
    fun stringToFormatType(value: String): MessageFormat.FormatType =
        families[value.substringBefore('.')]?.enumValueOfOrNull(value.substringAfter('.'))
            ?: throw IllegalArgumentException("Unknown format type: " + value)
}
