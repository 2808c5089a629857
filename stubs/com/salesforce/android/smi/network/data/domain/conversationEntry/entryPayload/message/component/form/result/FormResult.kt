// Stand-in for the messaging SDK's form results (the SDK is served by no registry): the records a
// submitted form produced, or its errors.
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result

sealed interface FormResult {
    val type: FormResultType

    enum class FormResultType { FormRecordsResult, FormErrorResult, FormInputsResponse }

    class FormRecordsResult(val records: List<Any>) : FormResult {
        override val type: FormResultType = FormResultType.FormRecordsResult
    }

    class FormErrorResult(val errors: List<FormError>) : FormResult {
        override val type: FormResultType = FormResultType.FormErrorResult
    }
}
