// Stand-in for the messaging SDK's pre-chat field error kinds (the SDK is served by no registry).
package com.salesforce.android.smi.network.data.domain.prechat

enum class PreChatErrorType {
    EmailFormat, NumberFormat, PhoneFormat, RequiredField, MaxLength, RequiresTermsAccepted, None
}
