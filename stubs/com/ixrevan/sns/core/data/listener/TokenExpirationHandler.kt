// Stand-in for the identity-verification SDK's token refresh listener (the SDK is served by no registry).
package com.ixrevan.sns.core.data.listener

fun interface TokenExpirationHandler {
    /** Returns a new access token once the current one has expired. */
    fun onTokenExpired(): String?
}
