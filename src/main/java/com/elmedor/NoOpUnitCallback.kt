package com.elmedor

/**
 * No-Op implementation of `() -> Unit`
 */
internal object NoOpUnitCallback : () -> Unit {
    /**
     * A shared instance that serves as the default completion callback.
     */
    override fun invoke() {
        // do nothing
    }
}
