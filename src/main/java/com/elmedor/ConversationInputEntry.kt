/*
 * Models the form inputs of a conversation as a closed set of variants: plain, text and
 * database-backed select. Each variant carries its parent section id, input id, label, optional
 * hint and required flag, and the Input.InputType it stands for. Because the interface is sealed,
 * a `when` over it can cover all three variants without an else branch.
 */
package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input

sealed interface ConversationInputEntry {
    /**
     * Its inputType defaults to DatePickerInput. The required flag defaults to false but is
     * nullable, so readers must treat null as a third state.
     */
    class PlainInput(
        val parentSectionId: Long,
        val inputId: String,
        val label: String,
        val hintText: String? = null,
        val required: Boolean? = false,
        val subtitle: String? = null,
        val tooltip: String? = null,
        val placeholder: String? = null,
        val prefix: String? = null,
        val inputType: Input.InputType = Input.InputType.DatePickerInput
    ) : ConversationInputEntry

    class TextInput(
        val parentSectionId: Long,
        val inputId: String,
        val label: String,
        val hintText: String? = null,
        val required: Boolean? = false,
        val textInputType: Input.TextInput.TextInputType,
        val placeholder: String? = null,
        val prefixText: String? = null,
        val maxLength: Int? = null,
        val contentType: Input.TextInput.TextContentType? = null,
        val keyboardType: Input.TextInput.TextKeyboardType? = null,
        val inputType: Input.InputType = Input.InputType.TextInput,
    ) :
        ConversationInputEntry

    /**
     * Being a data class, it compares by all constructor fields and gets copy(). PlainInput and
     * TextInput compare by identity.
     */
    data class DatabaseSelectInput(
        val parentSectionId: Long,
        val inputId: String,
        val label: String,
        val hintText: String? = null,
        val required: Boolean? = false,
        val isMultipleSelection: Boolean = false,
        val selectedOptionIndex: Int? = null,
        val inputType: Input.InputType = Input.InputType.SelectInput,
    ) : ConversationInputEntry {
        /**
         * Pairs a select input with its options. optionItems is List<*>, so element types are
         * unchecked and readers must cast each item.
         */
        data class DatabaseSelectInputWithRelated(
            val base: DatabaseSelectInput,
            val optionItems: List<*>,
        )
    }
}
