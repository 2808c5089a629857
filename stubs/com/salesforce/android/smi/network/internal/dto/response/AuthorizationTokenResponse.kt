// Stand-in for the messaging SDK's token response contract (the SDK is served by no registry).
package com.salesforce.android.smi.network.internal.dto.response

interface AuthorizationTokenResponse {
    val accessToken: String
    val lastEventId: String
}
