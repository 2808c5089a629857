/*
 * Carries an embedded service configuration and a timestamp, both non-null, decoded by Moshi.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
internal data class NetworkRemoteConfiguration(
    val embeddedServiceConfig: NetworkEmbeddedServiceConfig,
    val timestamp: Long
)
