/*
 * Carries the state of a terms-and-conditions checkbox, identified by UUID, with its label,
 * checked flag and error type.
 */
package com.elmedor

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType

import java.util.UUID

internal data class ConversationTermsAndConditionsUpdate(
    val identifier: UUID,
    val isTermsAndConditionsEnabled: Boolean,
    val isTermsAndConditionsRequired: Boolean?,
    val label: String?,
    val isChecked: Boolean,
    val errorType: PreChatErrorType,
)
