// Stand-in for the messaging SDK's internal event bus (the evdedex SDK is served by no registry).
package com.elmedor

import java.util.concurrent.CopyOnWriteArrayList

class InfraEventBus private constructor() {
    private val subscribers = CopyOnWriteArrayList<Any>()

    /** Drops every subscriber. */
    fun clear() {
        subscribers.clear()
    }

    companion object {
        private val instance = InfraEventBus()

        @JvmStatic
        fun getInstance(): InfraEventBus = instance
    }
}
