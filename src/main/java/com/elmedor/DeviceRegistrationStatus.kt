package com.elmedor

/**
 * Whether the push token was registered with the messaging service.
 */
enum class DeviceRegistrationStatus { Unregistered, Registered }
