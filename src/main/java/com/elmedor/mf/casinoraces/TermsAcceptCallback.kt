/*
 * Records the outcome of the terms acceptance on the shared RAM service, tells the optional
 * listener, then logs it. Only the error decides the outcome; the result is never read.
 */
package com.elmedor.mf.casinoraces

import com.elmedor.MfLogger
import com.elmedor.RequestCallback
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpsrv.Error

class TermsAcceptCallback(private val listener: ((Boolean) -> Unit)?) : RequestCallback {
    override fun callback(
        key: Any?,
        result: Any?,
        error: Error?
    ) {
        val success = error == null
        // The flag is set before the listener runs, so the listener already sees the new state.
        MfRAMService.getInstance().racesTermsAccepted = success
        if (success) {
            listener?.invoke(true)
            MfLogger.infoLog(this, LogModule.CASINO_RACES, messageBuilder = TermsAcceptedInfoLog)
        } else {
            listener?.invoke(false)
            MfLogger.infoLog(this, LogModule.CASINO_RACES, messageBuilder = TermsAcceptedErrorLog(error))
        }
    }
}
