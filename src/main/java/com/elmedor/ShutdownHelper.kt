package com.elmedor

import com.elmedor.mpbba.impl.components.BaseWebViewContainer

/**
 * Keeps one web view container per class for the whole session, so the lobby web screens reuse
 * their loaded page; stop() destroys them when the platform stops.
 */
object ShutdownHelper {
    private val containers = HashMap<Class<*>, BaseWebViewContainer>()

    @JvmStatic
    fun <T : BaseWebViewContainer> get(containerClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return containers.getOrPut(containerClass) { containerClass.getDeclaredConstructor().newInstance() } as T
    }

    @JvmStatic
    fun <T : BaseWebViewContainer> getService(containerClass: Class<T>): T = get(containerClass)

    @JvmStatic
    fun stop() {
        containers.values.forEach { it.destroyContainer() }
        containers.clear()
    }
}
