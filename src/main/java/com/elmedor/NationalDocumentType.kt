package com.elmedor

/**
 * National identity documents checked at registration: Spanish DNI and NIE, Romanian CNP.
 */
enum class NationalDocumentType {
    DNI,
    NIE,
    CNP
}
