/*
 * Request body with a single deregisterDevice flag, always false.
 */
package com.salesforce.android.smi.network.internal.dto.request

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
internal class RevokeTokenRequest {
    val deregisterDevice: Boolean = false
}
