/*
 * Models one pre-chat form field as a sealed interface with two variants. Default takes its type
 * from the input, while ChoiceList fixes its type to ChoiceList and adds a choiceListId.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonClass
internal sealed interface NetworkPreChatField {
    val name: String
    val order: Int
    val labels: NetworkPreChatLabels?
    val type: NetworkPreChatFieldType
    val required: Boolean
    val maxLength: Int

    @JsonClass(
        generateAdapter = true,
    )
    class Default(
        override val name: String,
        override val order: Int,
        override val labels: NetworkPreChatLabels?,
        override val type: NetworkPreChatFieldType,
        override val required: Boolean,
        override val maxLength: Int,
    ) : NetworkPreChatField

    @JsonClass(
        generateAdapter = true,
    )
    class ChoiceList(
        override val name: String,
        override val order: Int,
        override val labels: NetworkPreChatLabels?,
        override val required: Boolean,
        override val maxLength: Int,
        val choiceListId: String,
    ) : NetworkPreChatField {
        /**
         * This is not a constructor parameter, so the ChoiceList adapter neither reads nor writes
         * it, and every ChoiceList reports this type.
         */
        override val type: NetworkPreChatFieldType = NetworkPreChatFieldType.ChoiceList
    }
}
