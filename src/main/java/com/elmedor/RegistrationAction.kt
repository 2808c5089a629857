package com.elmedor

/**
 * What the tournament register button does now.
 */
enum class RegistrationAction {
    REGISTER,
    UNREGISTER,
    TAKE_YOUR_SEAT,
    DISABLED,
}
