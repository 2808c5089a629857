package com.elmedor.library

import com.elmedor.appupdate.LogModule

/**
 * Maps each public selector to one LogModule; App logs under MISC, not a module of its own.
 */
enum class MfEngineStdOutSel(val logModule: LogModule) {
        /**
         * Operations during the initial startup processes
         */
        Startup(logModule = LogModule.STARTUP),

        General(logModule = LogModule.GENERAL),

        /**
         * Operations during the app
         */
        App(logModule = LogModule.MISC),

        /**
         * Poker specific logs
         */
        Poker(logModule = LogModule.POKER);
}
