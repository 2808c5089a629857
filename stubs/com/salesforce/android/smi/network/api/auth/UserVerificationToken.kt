// Stand-in for the messaging SDK's user-verification token (the SDK is served by no registry).
package com.salesforce.android.smi.network.api.auth

data class UserVerificationToken(
    val userVerificationType: UserVerificationType,
    val jwt: String
) {
    enum class UserVerificationType { JWT }
}
