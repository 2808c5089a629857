// Stand-in for the chat SDK's authentication parameters (the evdedex SDK is served by no registry);
// members are named as their callers call them.
package com.evdedex.infra.auth

import com.elmedor.AuthType

class LPAuthenticationParams(private val authType: AuthType = AuthType.UN_AUTH) {

    private var authKey: String? = null

    /** The kind of sign-in. */
    fun c(): AuthType = authType

    /** The authentication key or token; null until one is set. */
    fun b(): String? = authKey

    /** Sets the authentication key or token. */
    fun l(key: String?): LPAuthenticationParams {
        authKey = key
        return this
    }

    override fun equals(other: Any?): Boolean =
        other is LPAuthenticationParams && other.authType == authType && other.authKey == authKey

    override fun hashCode(): Int = 31 * authType.hashCode() + (authKey?.hashCode() ?: 0)
}
