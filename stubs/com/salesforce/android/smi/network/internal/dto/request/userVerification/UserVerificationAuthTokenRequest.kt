// Stand-in for the messaging SDK's verified-user token request (the SDK is served by no registry).
package com.salesforce.android.smi.network.internal.dto.request.userVerification

import com.salesforce.android.smi.network.api.auth.UserVerificationToken.UserVerificationType
import com.salesforce.android.smi.network.internal.dto.request.unauthenticated.AuthorizationTokensRequest

data class UserVerificationAuthTokenRequest(
    override val orgId: String,
    override val developerName: String,
    override val deviceId: String,
    override val capabilitiesVersion: String,
    val userVerificationType: UserVerificationType,
    val customerIdentityToken: String
) : AuthorizationTokensRequest
