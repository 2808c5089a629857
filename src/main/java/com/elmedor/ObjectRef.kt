package com.elmedor

/**
 * A mutable slot that tree operations use to hand an element back to their caller.
 */
class ObjectRef(var value: Any?)
