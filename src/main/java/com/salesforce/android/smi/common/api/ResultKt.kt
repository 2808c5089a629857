@file:JvmName("ResultKt")

package com.salesforce.android.smi.common.api

/**
 * Retrieve data from a [Result.Success] instance
 */
@Suppress("UNCHECKED_CAST")
fun <T> Result<T>.getData(): T? {
    // This returns null for Error, Empty and Loading, and also for a Success holding null. Callers
    // cannot tell those apart.
    return if (this is Result.Success<*>) {
        data as T
    } else {
        null
    }
}
