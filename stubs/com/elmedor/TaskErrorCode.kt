// Stand-in for the messaging SDK's task error codes (the evdedex SDK is served by no registry).
package com.elmedor

enum class TaskErrorCode {
    TOKEN_EXPIRED,
    CLOSING_SOCKET,
    INVALID_CERTIFICATE,
    INVALID_SDK_VERSION,
    /** No messaging server answers in this build. */
    NOT_CONNECTED
}
