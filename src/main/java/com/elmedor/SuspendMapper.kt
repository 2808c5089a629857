/*
 * Sealed base for suspending one-way conversions, contravariant in input and covariant in output.
 */
package com.elmedor

sealed class SuspendMapper<in T, out R> {
    abstract suspend fun transform(value: T): R
}
