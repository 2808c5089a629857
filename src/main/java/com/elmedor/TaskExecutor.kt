package com.elmedor

import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRWebTokenType

/**
 * Builds the signed parameters of a casino web-service request (the user's web token and the
 * shared launch parameters) and hands them to the callback as a map; a logged-out user or a failed
 * token request gets the error instead.
 */
object TaskExecutor {
    fun execute(callback: RequestCallback) {
        val ram = MfRAMService.getInstance()
        if (!ram.isLoggedIn) {
            callback.callback(null, null, Error(-1, "Not logged in!"))
            return
        }
        ram.getCookies(PYRWebTokenType.PYRT_RationalWebServices, true) { _, cookies, error ->
            if (error != null) {
                callback.callback(null, null, error)
            } else {
                val token = MfJson.parseObject(cookies as? String)
                callback.callback(null, GameLaunchManager.buildLaunchParams(token, 0, null), null)
            }
        }
    }
}
