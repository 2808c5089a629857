// Stand-in for the messaging SDK's authorization record (the SDK is served by no registry): an
// access JWT with its refresh token, and the claims read from the JWT's payload.
package com.salesforce.android.smi.network.data.domain.auth

import org.json.JSONObject
import java.util.Base64

data class Auth(
    val rawJwt: String,
    val refreshToken: String,
    val isAuthenticated: Boolean,
    val claims: Claims,
) {
    /** issuedAt and expiresAt are the JWT's "iat" and "exp" (seconds), 0 when absent. */
    data class Claims(val subject: String?, val issuedAt: Long, val expiresAt: Long)

    companion object {
        /** Reads the claims from the JWT's payload; throws when the JWT is malformed. */
        fun parseJwt(jwt: String, refreshToken: String, isAuthenticated: Boolean): Auth {
            val parts = jwt.split('.')
            require(parts.size >= 2) { "Malformed JWT" }
            val payload = JSONObject(String(Base64.getUrlDecoder().decode(parts[1])))
            val claims = Claims(
                payload.optString("sub").ifEmpty { null },
                payload.optLong("iat"),
                payload.optLong("exp")
            )
            return Auth(jwt, refreshToken, isAuthenticated, claims)
        }
    }
}
