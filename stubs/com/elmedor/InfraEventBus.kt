// Stand-in for the messaging SDK's internal event bus (the evdedex SDK is served by no registry).
// Nothing subscribes to it in this build, so clearing it has nothing to drop.
package com.elmedor

class InfraEventBus private constructor() {
    fun clear() {
    }

    companion object {
        private val instance = InfraEventBus()

        @JvmStatic
        fun getInstance(): InfraEventBus = instance
    }
}
