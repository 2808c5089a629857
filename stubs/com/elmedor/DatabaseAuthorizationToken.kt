// Stand-in for the messaging SDK's stored authorization token row (table DatabaseAuthorizationToken;
// the SDK is served by no registry): one row for the authenticated user, one for the guest.
package com.elmedor

data class DatabaseAuthorizationToken(
    val jwt: String,
    val refreshToken: String,
    val lastEventId: String = "0",
    val isAuthenticated: Boolean = false,
)
