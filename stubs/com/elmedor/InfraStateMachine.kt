// Stand-in for the messaging SDK's infra state machine (the evdedex SDK is served by no registry):
// keeps whether infra is initialised and runs the init, shut-down and logout steps in order.
package com.elmedor

class InfraStateMachine {
    private var initialState: InitialState? = null
    @Volatile
    private var initialized = false

    fun getTag(): String = TAG

    fun setInitialState(state: InitialState) {
        initialState = state
        initialized = false
    }

    fun isInitialized(): Boolean = initialized

    /** Runs the connection's init step once; a second init while initialised does nothing. */
    fun init(connection: Connection) {
        if (initialized) {
            EvdeDexLogger.logDebug(TAG, "init: already initialized")
            return
        }
        connection.close()
        initialized = true
    }

    fun shutDown(handler: EventHandler) {
        if (!initialized) {
            EvdeDexLogger.logDebug(TAG, "shutDown: not initialized")
            return
        }
        handler.handle { initialized = false }
    }

    /** Initialises first when needed, then the logout step, the reset and the release, whatever the step answers. */
    fun logout(handler: SessionLifecycleCallback) {
        if (!initialized) {
            handler.onInitialized()
            initialized = true
        }
        val finish = ResetCallback {
            initialized = false
            handler.onReleased()
        }
        handler.onLogoutStep(object : StepCallback {
            override fun onContinue() {
                handler.onReset(finish)
            }

            override fun onFailure(error: Exception) {
                EvdeDexLogger.logWarningWithCause(TAG, "logout: logout step failed", error)
                handler.onReset(finish)
            }
        })
    }

    companion object {
        private const val TAG = "InfraStateMachine"
    }
}
