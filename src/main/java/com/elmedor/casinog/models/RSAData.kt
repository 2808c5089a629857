/*
 * Process-wide mutable holder for four nullable credential values, and clear sets all of them back
 * to null.
 */
package com.elmedor.casinog.models

object RSAData {
    var password: String? = null
    var pin: String? = null
    var token: String? = null
    var tokenSerial: String? = null

    fun clear() {
        password = null
        pin = null
        token = null
        tokenSerial = null
    }
}
