package com.elmedor

/**
 * The single push-token row (id 1) and its registration state.
 */
data class DatabaseNotificationToken(
    val deviceId: String,
    val deviceToken: String,
    val appVersion: String?,
    val status: DeviceRegistrationStatus,
    val capabilitiesVersion: String,
    val id: Long = 1
)
