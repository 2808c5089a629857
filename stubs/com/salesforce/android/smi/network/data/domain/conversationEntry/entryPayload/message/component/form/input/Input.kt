// Stand-in for the messaging SDK's form inputs (the SDK is served by no registry): an input's kind,
// and the text input's line, content and keyboard kinds.
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

sealed interface Input {
    val id: String
    val title: TitleItem

    enum class InputType { SelectInput, OptionPickerInput, DatePickerInput, TextInput }

    data class TextInput(
        override val id: String,
        override val title: TitleItem,
        val inputType: TextInputType = TextInputType.Singleline,
        val required: Boolean = false,
        val placeholder: String? = null,
        val prefix: String? = null,
        val maxLength: Int? = null,
        val textContentType: TextContentType? = null
    ) : Input {
        var value: String? = null

        enum class TextInputType { Singleline, Multiline }

        enum class TextContentType {
            Name, NamePrefix, GivenName, MiddleName, FamilyName, NameSuffix, Nickname, JobTitle, OrganizationName,
            Location, FullStreetAddress, StreetAddressLine1, StreetAddressLine2, AddressCity, AddressState,
            AddressCityAndState, Sublocality, CountryName, PostalCode, TelephoneNumber, EmailAddress, URL,
            CreditCardNumber, Username, Password, NewPassword, OneTimeCode
        }

        enum class TextKeyboardType {
            Default, AsciiCapable, NumbersAndPunctuation, URL, NumberPad, PhonePad, NamePhonePad, EmailAddress,
            DecimalPad, Twitter, WebSearch
        }
    }
}
