/*
 * Holds the accessToken, refreshToken, deviceId and capabilitiesVersion strings sent to renew a
 * token, read and written through Moshi.
 */
package com.salesforce.android.smi.network.internal.dto.request.unauthenticated

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
internal data class UnauthenticatedRenewTokenRequest(
    val accessToken: String,
    val refreshToken: String,
    val deviceId: String,
    val capabilitiesVersion: String
)
