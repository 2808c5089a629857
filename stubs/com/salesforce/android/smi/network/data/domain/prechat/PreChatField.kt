// Stand-in for the messaging SDK's pre-chat field contract (the SDK is served by no registry): a
// field of the pre-chat form, the user's input for it, and its validation.
package com.salesforce.android.smi.network.data.domain.prechat

import android.os.Parcelable

interface PreChatField : Parcelable {
    val name: String
    val order: Int
    val labels: PreChatLabels
    val type: PreChatFieldType
    val required: Boolean
    val maxLength: Int
    var userInput: String
    var errorType: PreChatErrorType
    val isValid: Boolean
    var isEditable: Boolean
    var isHidden: Boolean

    fun validate(): PreChatErrorType
}
