/*
 * Holds a consumer's identifiers, authentication parameters and token, and treats two instances as
 * equal whenever their consumerId values match.
 */
package com.elmedor

import com.evdedex.infra.auth.LPAuthenticationParams

class Consumer(
    val lpAuthenticationParams: LPAuthenticationParams?,
    val brandId: String?,
    val consumerId: String?,
    val originalConsumerId: String?,
    val lpToken: String?
) {
    override fun equals(other: Any?): Boolean {
        return if (other !is Consumer) false else consumerId == other.consumerId
    }

    /**
     * A null consumerId hashes to 0, which matches equals: two consumers with null ids are equal.
     */
    override fun hashCode(): Int {
        return consumerId.hashCode()
    }

    override fun toString(): String {
        return "Consumer(lpAuthenticationParams=$lpAuthenticationParams, brandId=$brandId, consumerId=$consumerId, originalConsumerId=$originalConsumerId, lpToken=$lpToken)"
    }
}
