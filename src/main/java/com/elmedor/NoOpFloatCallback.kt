package com.elmedor

/**
 * No-Op implementation of `(Float) -> Unit`
 */
internal object NoOpFloatCallback : (Float) -> Unit {
    /**
     * A shared instance that serves as the default progress callback and ignores the value.
     */
    override fun invoke(p1: Float) {
        // do nothing
    }
}
