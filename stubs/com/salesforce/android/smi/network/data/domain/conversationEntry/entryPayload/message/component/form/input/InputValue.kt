// Stand-in for the messaging SDK's submitted form values (the SDK is served by no registry).
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input

sealed interface InputValue {
    val id: String

    enum class InputValueType { SingleInputValue, SelectedOptionsInputValue }
}
