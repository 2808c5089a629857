/*
 * Holds the orgId, developerName, deviceId and capabilitiesVersion strings of a token request,
 * exposed as AuthorizationTokensRequest and handled by Moshi.
 */
package com.salesforce.android.smi.network.internal.dto.request.unauthenticated

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
internal data class UnauthenticatedTokenRequest(
    override val orgId: String,
    override val developerName: String,
    override val deviceId: String,
    override val capabilitiesVersion: String
) : AuthorizationTokensRequest
