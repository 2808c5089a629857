// Stand-in for the messaging SDK's database encryption service (the evdedex SDK is served by no
// registry): holds the in-memory database key, made on first use.
package com.elmedor

import java.security.SecureRandom

class DbEncryptionService {
    private var key: ByteArray? = null

    @Synchronized
    fun getKey(): ByteArray = key ?: ByteArray(32).also { SecureRandom().nextBytes(it); key = it }

    /** Drops the key; the next getKey makes a new one. */
    @Synchronized
    fun reset() {
        key = null
    }

    @Synchronized
    fun clear() {
        key = null
    }
}
