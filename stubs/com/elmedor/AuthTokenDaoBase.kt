// Stand-in for the messaging SDK's authorization token DAO contract (the SDK is served by no
// registry): what AuthTokenDao implements over DatabaseAuthorizationToken.
package com.elmedor

abstract class AuthTokenDaoBase : DelayedProcessor() {
    abstract suspend fun deleteAll()

    abstract suspend fun findByAuthenticated(authenticated: Boolean): DatabaseAuthorizationToken?

    abstract suspend fun updateEvent(update: AuthorizationLastEventIdUpdate): Int
}
