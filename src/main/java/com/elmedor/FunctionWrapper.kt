/*
 * Sealed holder of a two-argument function; its private constructor admits only nested subclasses.
 */
package com.elmedor

sealed class FunctionWrapper private constructor(val function: Function2<*, *, *>) {

    companion object
}
