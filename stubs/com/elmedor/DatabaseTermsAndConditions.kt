// Stand-in for the messaging SDK's stored terms-and-conditions columns of a conversation (the SDK
// is served by no registry).
package com.elmedor

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType

data class DatabaseTermsAndConditions(
    val isTermsAndConditionsEnabled: Boolean,
    val isTermsAndConditionsRequired: Boolean?,
    val label: String?,
    val isChecked: Boolean,
    val errorType: PreChatErrorType,
)
