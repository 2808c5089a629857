// Stand-in for the messaging SDK's state registry that InfraManager resets at logout (the evdedex
// SDK is served by no registry; the tree's StateRegistry is a copy of Compose's derived-state
// internals, another class). It holds the SDK components' named states.
package com.elmedor

import java.util.concurrent.ConcurrentHashMap

class SdkStateRegistry private constructor() {
    private val states = ConcurrentHashMap<String, Any>()

    fun reset() {
        states.clear()
    }

    companion object {
        private val instance = SdkStateRegistry()

        @JvmStatic
        fun getInstance(): SdkStateRegistry = instance
    }
}
