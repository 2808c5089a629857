package com.elmedor.appupdate

import com.elmedor.casinog.App
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.SendLogsInfo

/**
 * MfLoggerServiceDelegate is class for subclassing by clients, that are interested in listening
 * events from logger service.
 */
open class MfLoggerServiceDelegate {
    @Volatile
    private var destroyed = false

    /**
     * Registration is posted to App.sHandler, so it is not yet in place when the constructor
     * returns.
     */
    init {
        App.sHandler.post { if (!destroyed) MfLoggerNotifier.instance.addObservable(this) }
    }

    /**
     * Removal happens at once, and a registration whose posted task has not yet run is skipped.
     */
    fun destroy() {
        destroyed = true
        MfLoggerNotifier.instance.removeObservable(this)
    }

    /**
     * Upload all logs done event.
     * @param requestId - id of request.
     */
    open fun onEventLogsSent(requestId: Long) {
    }

    /**
     * On send logs error.
     * @param error
     * @param info
     */
    open fun onEventLogsSentError(error: Error, info: SendLogsInfo) {
    }
}
