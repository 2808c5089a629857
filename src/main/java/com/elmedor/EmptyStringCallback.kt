/*
 * Singleton String callback, and every call returns without using the value.
 */
package com.elmedor

internal object EmptyStringCallback : Function1<String, Unit> {
    override operator fun invoke(value: String) {
        // NOTE: no-op
    }
}
