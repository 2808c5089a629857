/*
 * Turns a login result into the cookie cache for one web token type and hands it to the next
 * callback. If an error came back or the service is not logged in, the next callback instead gets
 * a new error with code -1 carrying the original message. When the only problem is being logged
 * out, that message is null.
 */
package com.elmedor.mf.casinoraces

import com.elmedor.RequestCallback
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRWebTokenType

class LoginCookiesCallback(
    private val service: MfRAMService,
    private val type: PYRWebTokenType,
    private val next: RequestCallback
) : RequestCallback {
    override fun callback(key: Any?, result: Any?, error: Error?) {
        if (error == null && service.isLoggedIn) {
            val cookies = service.getCookiesCache(type)
            next.callback(null, cookies, null)
        } else {
            val err = Error((-1).toShort(), error?.errStr)
            next.callback(null, null, err)
        }
    }
}
