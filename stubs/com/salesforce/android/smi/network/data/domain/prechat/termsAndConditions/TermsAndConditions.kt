// Stand-in for the messaging SDK's terms-and-conditions pre-chat item (the SDK is served by no
// registry): a check box the user must tick when the terms are required.
package com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType

data class TermsAndConditions(
    val isTermsAndConditionsEnabled: Boolean,
    val isTermsAndConditionsRequired: Boolean?,
    val label: String?,
) {
    var userInput: String = "false"
    var errorType: PreChatErrorType = PreChatErrorType.None
    var spannableString: CharSequence? = null

    val isChecked: Boolean get() = userInput == "true"

    fun validate(): PreChatErrorType {
        errorType = if (isTermsAndConditionsRequired == true && !isChecked) PreChatErrorType.RequiresTermsAccepted else PreChatErrorType.None
        return errorType
    }
}
