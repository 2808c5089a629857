// Stand-in for the messaging SDK's database key derivation (the SDK is served by no registry):
// PBKDF2 over the database name and the stored salt, as a hex string.
package com.elmedor

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

object KeyDerivation3 {
    private const val ITERATIONS = 10000
    private const val KEY_BITS = 256

    fun derive(password: String, salt: String): String {
        val spec = PBEKeySpec(password.toCharArray(), salt.toByteArray(), ITERATIONS, KEY_BITS)
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        return key.joinToString("") { "%02x".format(it) }
    }
}
