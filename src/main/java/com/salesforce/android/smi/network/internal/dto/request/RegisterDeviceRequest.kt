/*
 * Device registration request bodies. A sealed base holds the push service provider, and its two
 * subtypes differ only in whether a device token is sent.
 */
package com.salesforce.android.smi.network.internal.dto.request

import com.squareup.moshi.JsonClass
internal sealed class RegisterDeviceRequest(
    val pushServiceProvider: String) {

    @JsonClass(generateAdapter = true)
    internal class RegisterPushNotificationsRequest(
        val deviceToken: String,
        pushServiceProvider: String = PUSH_SERVICE_PROVIDER) : RegisterDeviceRequest(pushServiceProvider)

    @JsonClass(generateAdapter = true)
    internal class RegisterCapabilitiesRequest(
        pushServiceProvider: String = PUSH_SERVICE_PROVIDER) : RegisterDeviceRequest(pushServiceProvider)

    companion object {
        /**
         * Both subtypes use this provider when the caller passes none.
         */
        const val PUSH_SERVICE_PROVIDER = "FCM"
    }
}
