/*
 * Builds, on each call, the success log line for the accept-terms call.
 */
package com.elmedor.mf.casinoraces

import com.elmedor.LogLevel

object TermsAcceptedInfoLog : () -> String {
    override fun invoke(): String {
        return "INFO: RACES - T&Cs | /clbservice/races/acceptTerms setTermsAccepted : ${LogLevel.SUCCESS.emojiValue}"
    }
}
