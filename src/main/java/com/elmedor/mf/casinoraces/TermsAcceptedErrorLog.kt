/*
 * Builds the failure log line for the accept-terms call, ending with the error's message, or null
 * when there is no error.
 */
package com.elmedor.mf.casinoraces

import com.elmedor.LogLevel
import com.elmedor.mpsrv.Error

class TermsAcceptedErrorLog(private val error: Error?) : () -> String {
    override fun invoke(): String {
        return "FAIL: RACES - T&Cs | /clbservice/races/acceptTerms" +
                "setTermsAccepted : ${LogLevel.SUCCESS.emojiValue} : ${error?.message}"
    }
}
