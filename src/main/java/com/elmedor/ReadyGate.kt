/*
 * Wraps an ObserverHost as a ReadyScope whose readiness is read from the host node's web tag; the
 * shared GateAction calls the host's onReady only when that tag is true.
 */
package com.elmedor

class ReadyGate(val host: ObserverHost) : ReadyScope {
    override val isReady: Boolean
        get() = host.node().getWebTag()

    companion object {
        private val gate = GateAction.instance

        fun getGate() = this.gate
    }

    class GateAction private constructor() : (ReadyGate) -> Unit {

        companion object {
            val instance = GateAction()
        }


        override fun invoke(scope: ReadyGate) {
            if (scope.isReady) {
                scope.host.onReady()
            }
        }
    }

}
