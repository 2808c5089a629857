// Stand-in for the messaging SDK's state registry that InfraManager resets at logout (the evdedex
// SDK is served by no registry; the tree's StateRegistry is a copy of Compose's derived-state
// internals, another class). No state is registered in this build, so reset has nothing to drop.
package com.elmedor

class SdkStateRegistry private constructor() {
    fun reset() {
    }

    companion object {
        private val instance = SdkStateRegistry()

        @JvmStatic
        fun getInstance(): SdkStateRegistry = instance
    }
}
