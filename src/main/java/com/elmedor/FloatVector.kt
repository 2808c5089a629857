package com.elmedor

/**
 * Declares a mutable, indexed float vector; its private constructor permits only nested
 * subclasses.
 */
abstract class FloatVector private constructor() {
    abstract val size: Int
    abstract fun getValue(index: Int): Float
    abstract fun copy(): FloatVector
    abstract fun reset()
    abstract fun setValue(index: Int, value: Float)
}
