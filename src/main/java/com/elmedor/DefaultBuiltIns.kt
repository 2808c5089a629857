/*
 * Builds a named ResultUtils instance and calls createModule(false) during construction unless
 * asked not to. One shared default instance is created lazily.
 */
package com.elmedor

public class DefaultBuiltIns(createBuiltInsModule: Boolean = true) : ResultUtils(NamedContext("DefaultBuiltIns")) {

    public companion object {
        // Shared instance, created on first access.
        private val lazyInstance: Lazy<DefaultBuiltIns> = lazy { DefaultBuiltIns() }
        public val Instance: DefaultBuiltIns by lazyInstance
    }

    init {
        if (createBuiltInsModule) {
            createModule(false)
        }
    }
}
