/*
 * The status delivered by the callback form of getScreen.
 */
package com.elmedor.library

enum class MfEngineGetScreenStatus {
    Success,
    AuthRequired,
    Unavailable
}
