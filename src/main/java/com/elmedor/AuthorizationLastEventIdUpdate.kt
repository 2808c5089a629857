/*
 * Pairs an authentication flag with the last event id string.
 */
package com.elmedor

data class AuthorizationLastEventIdUpdate(
    val isAuthenticated: Boolean,
    val lastEventId: String
)
