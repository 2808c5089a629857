/*
 * Token response holding an access token and last event id, with a Moshi-generated adapter.
 */
package com.salesforce.android.smi.network.internal.dto.response

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
public data class AuthenticatedTokenResponse(
    public override val accessToken: String,
    public override val lastEventId: String
) : AuthorizationTokenResponse
