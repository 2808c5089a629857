// Stand-in for the messaging SDK's token request contract (the SDK is served by no registry).
package com.salesforce.android.smi.network.internal.dto.request.unauthenticated

interface AuthorizationTokensRequest {
    val orgId: String
    val developerName: String
    val deviceId: String
    val capabilitiesVersion: String
}
