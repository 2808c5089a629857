// Stand-in for the messaging SDK's logout steps (the evdedex SDK is served by no registry);
// InfraStateMachine.logout runs them in order: initialize (if needed), prepare, shutDown, logout.
package com.elmedor

abstract class LogoutHandler {
    abstract fun getListener(): LogoutListener?

    abstract fun initialize()

    abstract fun prepare(callback: ResultCallback)

    abstract fun shutDown(listener: CompletionListener)

    abstract fun logout()
}
