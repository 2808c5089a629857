// Stand-in for the identity-verification SDK's contact kinds (the SDK is served by no registry).
package com.ixrevan.sns.internal.core.presentation.screen.verification

enum class ValidationIdentifierType(val type: String) {
    EMAIL("email"),
    PHONE("phone")
}
