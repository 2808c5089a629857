package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError

/**
 * A form error row, keyed by the entry of the form response it belongs to.
 */
data class DatabaseFormError(
    val parentEntryId: String,
    val errorType: FormError.ErrorType,
    val errorMessage: String,
    val errorCode: String?
)
