/*
 * Helpers on Throwable: one finds a ProcessCanceledException anywhere in the class hierarchy by
 * name, and the other rethrows the throwable unchanged.
 */
package com.elmedor

fun Throwable.isProcessCanceled(): Boolean {
    var clazz: Class<*>? = javaClass
    do {
        if (clazz?.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException")
            return true
        clazz = clazz?.superclass
    } while (clazz != null)
    return false
}

fun Throwable.sneakyThrow(): RuntimeException {
    throw this
}
