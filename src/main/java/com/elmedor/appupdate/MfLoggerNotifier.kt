/*
 * Turns Logger.Listener callbacks into observer notifications: each successful or failed log send
 * becomes an event object passed to notify, and each event forwards its data to an
 * MfLoggerServiceDelegate. The private constructor leaves the companion's instance as the only
 * one.
 */
package com.elmedor.appupdate

import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.Logger
import com.elmedor.mpsrv.SendLogsInfo

class MfLoggerNotifier private constructor() : Observable2<Any>(){
    /**
     * Each callback runs the base implementation before notifying observers.
     */
    private val listener: Logger.Listener = object : Logger.Listener() {
        override fun onLogsSent(numLogsSent: Long) {
            super.onLogsSent(numLogsSent)
            notify(LogsSentEvent(numLogsSent))
        }

        override fun onLogsSentError(error: Error, info: SendLogsInfo) {
            super.onLogsSentError(error, info)
            notify(LogsSentErrorEvent(error, info))
        }
    }

    inner class LogsSentEvent(private val numLogsSent: Long) : Notification2<Any>() {
        override fun deliver(delegate: Any) {
            // An observer that is not an MfLoggerServiceDelegate fails here with a
            // ClassCastException.
            deliverTo(delegate as MfLoggerServiceDelegate)
        }

        fun deliverTo(delegate: MfLoggerServiceDelegate) {
            delegate.onEventLogsSent(numLogsSent)
        }
    }

    inner class LogsSentErrorEvent(
        private val error: Error, private val info: SendLogsInfo
    ) : Notification2<Any>() {
        override fun deliver(delegate: Any) {
            // The same cast rule applies to observers of send errors.
            deliverTo(delegate as MfLoggerServiceDelegate)
        }

        fun deliverTo(delegate: MfLoggerServiceDelegate) {
            delegate.onEventLogsSentError(error, info)
        }
    }

    companion object {
        @JvmStatic
        val instance = MfLoggerNotifier()
    }
}
