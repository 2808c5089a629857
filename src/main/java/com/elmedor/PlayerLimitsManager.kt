package com.elmedor

import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.LimitInfo
import com.elmedor.mpsrv.PYRLimitType
import com.elmedor.mpsrv.RequestGameLimitsReply

/**
 * The player's game limits (poker time and buy-in, sports betting, automatic withdrawal) as the
 * engine last sent them, by type. The sign-up limit widgets show them and the flow sends them back.
 */
object PlayerLimitsManager {
    private var limits: Map<PYRLimitType, LimitInfo>? = null
    private var listener: Authentication.Listener? = null

    fun getLimits(): Map<PYRLimitType, LimitInfo>? = limits

    /**
     * Asks the engine for the limits. The callback gets the map, or the reply's error, which
     * clears the map.
     */
    fun loadLimits(callback: RequestCallback) {
        listener?.delete()
        val requestListener = object : Authentication.Listener() {
            override fun onRequestGameLimits(requestId: Long, reply: RequestGameLimitsReply?) {
                super.onRequestGameLimits(requestId, reply)
                val error = reply?.error
                if (error != null && error.code.toInt() != 0) {
                    limits = null
                    callback.callback(null, null, error)
                } else {
                    limits = reply?.limits?.associateBy { it.type }
                    callback.callback(null, limits, null)
                }
                delete()
                if (listener === this) listener = null
            }
        }
        listener = requestListener
        Authentication.requestGameLimits()
    }
}
