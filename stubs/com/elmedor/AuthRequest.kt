// Stand-in for the messaging SDK's authentication request (the evdedex SDK is served by no
// registry): there is no authentication server behind it, so doAuth answers as not connected.
package com.elmedor

import android.content.Context
import com.evdedex.infra.auth.LPAuthenticationParams
import java.io.IOException

class AuthRequest(
    private val context: Context,
    private val accountKey: String,
    private val username: String,
    private val authParams: LPAuthenticationParams?,
    private val password: String,
    private val acctToken: List<String>?,
    private val recaptchaKey: String,
    private val recaptchaAction: String,
    private val e2ee: Boolean,
    private var callback: ConsumerCallback?
) {
    fun doAuth() {
        callback?.onEvent(AuthFailure(TaskErrorCode.NOT_CONNECTED, IOException("No messaging server is connected"), 0))
    }

    /** A destroyed request reports nothing more. */
    fun destroy() {
        callback = null
    }
}
